/*
 * Imports the contacts that the user checked in the contacts list into the device's contacts,
 * under the chosen contacts account. Input: the backup vCard file, the account name and type, and
 * the checked positions of the list, which shows the file's cards sorted by VCardNameComparator.
 */
package com.brivivel.android.data.network.work;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import contacts.VCardNameComparator;
import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.Email;
import ezvcard.property.Photo;
import ezvcard.property.Telephone;

/**
 * A WorkManager Worker, so doWork runs on a background thread and the Result it returns marks the
 * work as succeeded or failed; every input comes from getInputData under the four keys read below.
 */
public class ContactImportWorker extends Worker {

    public static final String TAG = ContactImportWorker.class.getName();

    public ContactImportWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String filePath = getInputData().getString("vcard_file_path");
        // A missing account name or type is not checked; whatever the data holds, null included,
        // is written into each raw contact.
        String accountName = getInputData().getString("account_name");
        String accountType = getInputData().getString("account_type");
        int[] checked = getInputData().getIntArray("checked_items_array");
        // Without a file or a position list nothing can be matched, so the work fails at once
        // instead of succeeding with nothing imported.
        if (filePath == null || checked == null) {
            return Result.failure();
        }
        try {
            // The path is the downloaded file's storage path, a file:// URI, as the list read it.
            List<VCard> vCards = new ArrayList<>(Ezvcard.parse(new File(Uri.parse(filePath).getPath()).toPath()).all());
            // The positions refer to the list as the screen shows it.
            Collections.sort(vCards, new VCardNameComparator());
            ContentResolver resolver = getApplicationContext().getContentResolver();
            // Each checked position gets its own applyBatch. If one card throws, the loop stops,
            // the cards inserted before it stay in the contacts, and the worker reports failure. A
            // position listed twice is imported twice.
            for (int position : checked) {
                // Positions outside the sorted list are skipped without error, e.g. position 5
                // when the file holds 3 cards.
                if (position >= 0 && position < vCards.size()) {
                    resolver.applyBatch(ContactsContract.AUTHORITY, buildInsert(vCards.get(position), accountName, accountType));
                }
            }
            // Success is returned even when no position was in range and nothing was inserted.
            return Result.success();
        } catch (Exception e) {
            Log.e(TAG, "import failed", e);
            return Result.failure();
        }
    }

    /**
     * Builds one contact's insert batch. Operation 0 creates the raw contact, and each later
     * operation takes its RAW_CONTACT_ID by back reference to index 0, so the raw-contact insert
     * must stay first. A card with two phones, one email and a photo with data yields 1 + 1 + 2 +
     * 1 + 1 = 6 operations.
     */
    public ArrayList<ContentProviderOperation> buildInsert(VCard vCard, String accountName, String accountType) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, accountName)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, accountType)
                .build());
        // The name row uses the comparator's display name, the same text the list sorts by.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, VCardNameComparator.getDisplayName(vCard))
                .build());
        // Every number is stored as TYPE_OTHER, whatever type the card gives it.
        for (Telephone phone : vCard.getTelephoneNumbers()) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.getText())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .build());
        }
        // Emails follow the same rule: each becomes its own row typed TYPE_OTHER.
        for (Email email : vCard.getEmails()) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email.getValue())
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_OTHER)
                    .build());
        }
        // Only the first photo is imported, and only when getData returns bytes; otherwise the
        // contact gets no photo row.
        if (!vCard.getPhotos().isEmpty()) {
            Photo photo = vCard.getPhotos().get(0);
            if (photo.getData() != null) {
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photo.getData())
                        .build());
            }
        }
        return ops;
    }
}
