/*
 * Holds the credentials and settings parsed from a login URL as five public string fields with
 * getters and setters. LoginPresenter.parseLoginUrl fills the fields, and performLogin reads them
 * to add the account.
 */
package app.login;

/**
 * Login data parsed from a login url
 */
public class LoginData {

    public String country;
    /**
     * When the URL's email value is empty, this holds the user value instead, but only if "user:"
     * came earlier in the URL.
     */
    public String email;
    public String password;
    public String server;
    public String user;

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getServer() {
        return server;
    }

    public String getUser() {
        return user;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
