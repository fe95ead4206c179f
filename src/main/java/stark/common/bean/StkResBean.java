package stark.common.bean;

/** One resource of the resource server: its name, its page or list address and its thumbnail. */
public class StkResBean {
    private String name;
    private String url;
    private String thumbUrl;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
