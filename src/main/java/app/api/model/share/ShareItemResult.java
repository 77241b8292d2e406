/*
 * Pairs an ApiStatus with a list of ChannelInfo. getItems and setItems use the channelInfos field,
 * and both fields stay null until set.
 */
package app.api.model.share;

import app.api.model.ApiStatus;
import app.model.ChannelInfo;

import java.util.List;

public class ShareItemResult {

    public ApiStatus status;
    public List<ChannelInfo> channelInfos;

    public ShareItemResult() {
    }

    public List<ChannelInfo> getItems() {
        return channelInfos;
    }

    public ApiStatus getStatus() {
        return status;
    }

    public void setItems(List<ChannelInfo> channelInfos) {
        this.channelInfos = channelInfos;
    }

    public void setStatus(ApiStatus status) {
        this.status = status;
    }

    public ApiStatus getMeta() {
        return status;
    }

    public List<ChannelInfo> getData() {
        return channelInfos;
    }
}
