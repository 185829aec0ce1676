package fm.jewishmusic.application.dataproviders;

/**
 * Account profile stored under the user's node; the database maps it by its fields, so the field
 * names are the stored keys and the no-arg constructor must stay.
 */
public class User {
    /**
     * A profile read from the database carries whatever these keys held; a missing key leaves its
     * field null.
     */
    private String userName, userEmail, userImg;

    public User() {
    }

    /**
     * None of the three is checked, so any may be null.
     */
    public User(String userName, String userEmail, String userImg) {
        this.userName = userName;
        this.userEmail = userEmail;
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
