/*
 * Holds a title, an index and a total, with position starting at 0. Fields are package-private and
 * have no setters here, so subtitle stays null and position stays 0 unless code in app.model
 * assigns them.
 */
package app.model;

public class PagingInfo {
    int index;
    int position;
    int total;
    String subtitle;
    String title;

    public PagingInfo(int index, String title, int total) {
        this.index = index;
        this.title = title;
        this.total = total;
        this.position = 0;
    }


    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPosition() {
        return position;
    }
}
