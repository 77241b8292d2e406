/*
 * Feeds a quota app widget with a single row. onDataSetChanged reads per-type usage byte counts
 * (text, image, video, audio, other) from the preference helper into one QuotaInfo, and getViewAt
 * turns it into formatted size labels plus a drawn stacked bar. onCreate must run first, since it
 * sets the data component both methods use, and an absent account leaves the list empty so no row
 * is shown. Sizes in the bar are converted to whole megabytes before being divided by the total
 * quota, also in megabytes.
 */
package app.widget.quota;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.selbelor.android.R;
import com.brivivel.android.MainApp;

import app.entity.QuotaInfo;
import app.data.di.AppDataComponent;
import app.di.component.AppInjector;
import app.util2.AvatarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory class to display the quota info in app widget.
 */

public final class QuotaRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    public final Context context;
    /**
     * Assigned only when the context is MainApp; otherwise it stays null.
     */
    public AppDataComponent dataManager;
    /**
     * Holds at most one entry, rebuilt on each refresh.
     */
    public List<QuotaInfo> quotas = new ArrayList<>();

    public QuotaRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        if (context instanceof MainApp) {
            AppInjector appInjector = ((MainApp) context).getApplicationComponent();
            dataManager = appInjector.getAppComponent();
        }
    }

    @Override
    public void onDataSetChanged() {
        // Cleared first so that an absent account ends with zero rows rather than the previous
        // figures.
        quotas.clear();
        if (dataManager.getAccount() == null){
            return;
        }

        long text = dataManager.getPreferences().getTextQuotaType();
        long image = dataManager.getPreferences().getImageQuotaType();
        long video = dataManager.getPreferences().getVideoQuotaType();
        long audio = dataManager.getPreferences().getAudioQuotaType();
        long other = dataManager.getPreferences().getOtherQuotaType();

        QuotaInfo quotaInfo = new QuotaInfo(text, image, video, audio, other);
        quotas.add(quotaInfo);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return quotas.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {

        // getDimension returns pixels; the bar bitmap is made four times the minimum width wide
        // and the minimum height tall.
        float w = context.getResources().getDimension(R.dimen.quota_widget_min_width);
        float h = context.getResources().getDimension(R.dimen.quota_widget_min_height);

        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.quota_widget_item);

        QuotaInfo quota = quotas.get(position);

        long total = dataManager.getPreferences().getQuotaTotal();
        // All five types are summed here, so free and the percentage below cover every type.
        long used = quota.getText() + quota.getImage() +
                quota.getVideo() + quota.getAudio() + quota.getOther();

        // toMegabytes truncates, e.g. total 2 GiB and used 512.5 MB give free = 1535 MB and
        // quota_normal = 2048.
        int free = toMegabytes(total - used);
        int quota_normal = toMegabytes(total);
        int percentage = 0;
        // percentage is on a 0 to 1000 scale and is only logged: with free 1535 and quota_normal
        // 2048, 1000*1535/2048 is 749 in integer math, giving 251. The guard skips the division
        // when total is zero or negative.
        if (total > 0) {
            percentage = 1000 - (1000 * free / quota_normal);
        }
        Log.e(QuotaRemoteViewsFactory.class.getName(), "total: " + String.valueOf(total) + " used: " + String.valueOf(used) + " progress: " + percentage);

        String text =
            String.format(
                context.getString(R.string.widget_text_quota),
                AvatarUtils.formatFileSize(context, quota.getText()));
        String image =
            String.format(
                context.getString(R.string.widget_image_quota),
                AvatarUtils.formatFileSize(context, quota.getImage()));
        String video =
            String.format(
                context.getString(R.string.widget_video_quota),
                AvatarUtils.formatFileSize(context, quota.getVideo()));
        String audio =
            String.format(
                context.getString(R.string.widget_audio_quota),
                AvatarUtils.formatFileSize(context, quota.getAudio()));
        String other =
            String.format(
                context.getString(R.string.widget_other_quota),
                AvatarUtils.formatFileSize(context, quota.getOther()));
        // The summary label uses the stored used and total values, not the per-type sum above.
        String drawer =
            String.format(
                context.getString(R.string.drawer_quota),
                AvatarUtils.formatFileSize(context, dataManager.getPreferences().getQuotaUse()),
                AvatarUtils.formatFileSize(context, dataManager.getPreferences().getQuotaTotal())
            );

        Bitmap b = Bitmap.createBitmap((int)(w * 4), (int)h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        float fractionDin = usageFraction(quota.getText(), quota_normal);
        // w is widened to the bitmap's width after the first fraction, which needs no width; every
        // pixel edge below uses the widened value.
        w *= 4;
        // Each edge is the previous edge plus that type's share of the full width, so segments sit
        // end to end: text, image, video, audio, other. E.g. with quota_normal 2048 and a 1000 px
        // bar, 512 MB of text puts the first edge at 250 px and 256 MB of image adds 125 px, to
        // 375.
        float fractionDinPx = w * fractionDin;
        float fractionTextPx = fractionDinPx + usageFraction(quota.getImage(), quota_normal) * w;
        float fractionImagesPx = fractionTextPx + usageFraction(quota.getVideo(), quota_normal) * w;
        float fractionVideosPx = fractionImagesPx + usageFraction(quota.getAudio(), quota_normal) * w;
        float fractionOtherPx = fractionVideosPx + usageFraction(quota.getOther(), quota_normal) * w;

        Paint p1 = new Paint();
        Paint p2 = new Paint();
        Paint p3 = new Paint();
        Paint p4 = new Paint();
        Paint p5 = new Paint();
        Paint p6 = new Paint();
        p1.setARGB(255, 0x0b, 0x38, 0x61);
        p2.setARGB(255, 0xdb, 0xa9, 0x01);
        p3.setARGB(255, 0x08, 0x8a, 0x68);
        p4.setARGB(255, 0xff, 0x80, 0x00);
        p5.setARGB(255, 0x99, 0x00, 0x33);
        p6.setARGB(255, 0x78, 0x78, 0x78);
        // p6 is painted across the whole bitmap first, so whatever lies past the last segment
        // shows as unused space; the five segments are then drawn over it in order.
        c.drawRect(new RectF(0, 0, w, h), p6);
        c.drawRect(0, 0, fractionDinPx, h, p1);
        c.drawRect(fractionDinPx, 0, fractionTextPx, h, p2);
        c.drawRect(fractionTextPx, 0, fractionImagesPx, h, p3);
        c.drawRect(fractionImagesPx, 0, fractionVideosPx, h, p4);
        c.drawRect(fractionVideosPx, 0, fractionOtherPx, h, p5);

        rv.setImageViewBitmap(R.id.image_bar_fill, b);

        rv.setTextViewText(R.id.text_widget_quota, text);
        rv.setTextViewText(R.id.image_widget_quota, image);
        rv.setTextViewText(R.id.video_widget_quota, video);
        rv.setTextViewText(R.id.audio_widget_quota, audio);
        rv.setTextViewText(R.id.other_widget_quota, other);
        rv.setTextViewText(R.id.drawer_quota, drawer);

        return rv;
    }

    /**
     * Calculate the fraction of bar for each quota type
     *
     * @param   bytes a number of bytes used by certain quota type (text, image, etc.)
     * @param   quotaNormal total quota in megabytes
     * @return  the fraction of the bar taken by the quota type
     */
    public final float usageFraction(long bytes, int quotaNormal) {
        // Whole-megabyte truncation gives a type under 1 MB no width; a quotaNormal of zero makes
        // this float division yield infinity or NaN rather than throw.
        return (float)toMegabytes(bytes) / quotaNormal;
    }

    public final int toMegabytes(long bytes) {
        // Integer division by 1,048,576 drops the remainder, e.g. 3,000,000 bytes gives 2; the int
        // cast wraps for counts of 2^31 megabytes or more.
        return (int) (bytes / (1024 * 1024));
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id; with at most one row the only id used is 0.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
