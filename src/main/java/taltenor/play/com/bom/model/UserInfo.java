/*
 * Plain holder of the user's account and profile fields, with getters and setters. Gson maps
 * fields by name when no @SerializedName is given. Renaming a field here therefore changes the
 * stored key, and an earlier stored value would no longer load into it.
 */
package taltenor.play.com.bom.model;

/**
 * The logged-in user, kept by UserManager (stored with Gson in the preferences): account, level,
 * cash, avatar and the profile fields shown in the edit dialog.
 */
public class UserInfo {

    private long id;
    private String name;
    private String pass;
    private int level;
    private long cash;
    private String avatar;
    /**
     * avatarPath and session have setters but no getter in this class, so nothing here reads them
     * back. They still go out with the rest of the fields when the object is serialized.
     */
    private String avatarPath;
    private String session;
    /**
     * birth, email, phone and sex are kept as the strings they are given; this class applies no
     * format to them.
     */
    private String birth;
    private String email;
    private String phone;
    private String sex;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
