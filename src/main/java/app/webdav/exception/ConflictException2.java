/*
 * Checked exception for a conflicting target, such as a folder that already exists.
 */
package app.webdav.exception;

public class ConflictException2 extends Exception {

    public ConflictException2(){
        super("Conflict exception (409)");
    }
}
