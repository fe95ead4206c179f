package flc.ast.bean;

import java.util.List;

/**
 * A saved set of picked colours ("#RRGGBB" strings) with the picture they came from.
 */
public class ColorBean {
    public String image;
    public List<String> colors;
    public long time;

    public ColorBean(String image, List<String> colors, long time) {
        this.image = image;
        this.colors = colors;
        this.time = time;
    }
}
