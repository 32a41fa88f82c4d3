/*
 * One event or news item as Gson fills it, matched by field names.
 */
package taltenor.play.com.bom.response.tintuc;

/**
 * An event or news item (Gson).
 */
public class News {
    private long id;
    private String title;
    private String date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
