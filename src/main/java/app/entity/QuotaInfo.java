/*
 * Bytes used by each kind of content of the account: text documents, images, videos, audio and
 * everything else. Filled from the server's usage figures and read by the quota widget.
 */
package app.entity;

public class QuotaInfo {
    public long text;
    public long image;
    public long video;
    public long audio;
    public long other;

    public QuotaInfo(long text, long image, long video, long audio, long other) {
        this.text = text;
        this.image = image;
        this.video = video;
        this.audio = audio;
        this.other = other;
    }

    public long getText() {
        return text;
    }

    public long getImage() {
        return image;
    }

    public long getVideo() {
        return video;
    }

    public long getAudio() {
        return audio;
    }

    public long getOther() {
        return other;
    }

    // The worker that stores the figures reads them under these names.
    public long getTextQuota() {
        return text;
    }

    public long getImageQuota() {
        return image;
    }

    public long getVideoQuota() {
        return video;
    }

    public long getAudioQuota() {
        return audio;
    }

    public long getOtherQuota() {
        return other;
    }
}
