/*
 * Stand-in for banshengyanyu's bottomtrackviewlib slider listener (a video track view library, not served by any
 * registry here): what a track's sliders report as they are dragged.
 */
package com.banshengyanyu.bottomtrackviewlib.interfaces;

public interface a {
    void clipLeftSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime);

    void clipRightSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime);

    void cropFirstLeftSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime);

    void cropFirstRightSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime);

    void cropSecondLeftSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime);

    void cropSecondRightSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime);

    void splitFirstSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime);

    void splitSecondSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime);
}
