/*
 * Mutable holder for one token string, null until setToken is called.
 */
package app.api.model.publicshare;

public class PublicShareToken {

    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
