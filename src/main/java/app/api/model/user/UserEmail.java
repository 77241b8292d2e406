/*
 * Mutable holder for a single email string, null until set.
 */
package app.api.model.user;

public class UserEmail {

    public String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
