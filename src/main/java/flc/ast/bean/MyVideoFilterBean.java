package flc.ast.bean;

/**
 * One entry of the video filter list: an ffmpeg filter expression (empty for none), its name, its picture and
 * whether it is the chosen one.
 */
public class MyVideoFilterBean {
    private final String filter;
    public String name;
    public int imgRes;
    public boolean selected;

    public MyVideoFilterBean(String filter, String name, int imgRes, boolean selected) {
        this.filter = filter;
        this.name = name;
        this.imgRes = imgRes;
        this.selected = selected;
    }

    public String getFilter() {
        return filter;
    }
}
