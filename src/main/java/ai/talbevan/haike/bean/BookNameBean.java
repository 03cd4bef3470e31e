/*
 * Holds a book name and a mobile string; the accessors are named getBook_name and setBook_name
 * although the field is bookName.
 */
package ai.talbevan.haike.bean;

public class BookNameBean {

    private String bookName;
    private String mobile;

    public String getBook_name() {
        return bookName;
    }

    public void setBook_name(String book_name) {
        this.bookName = book_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
