/*
 * Pairs a source URL with a target File and a finished flag. The flag starts false and changes
 * only through setFinished, and nothing here ties it to the file's state.
 */
package app.api.model.download;

import java.io.File;

public class DownloadTask {

    public File target;
    public String url;
    public boolean finished;

    public File getTarget() {
        return target;
    }

    public  String getUrl() {
        return url;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setTarget(File target) {
        this.target = target;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
