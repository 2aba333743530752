/*
 * Reads contact fields through ContentResolver queries and builds Intents from decoded actions and
 * MIME types. Each read method returns a fixed-size String array, and a slot stays null when its
 * query returns no rows. readContactDetails first reads the row at the given Uri and takes an id
 * from it. It then runs four more queries, against the Phone, Email, Data and StructuredPostal
 * tables, each with a selection string ending in that id. Each query fills one slot from its first
 * matching row.
 */
package com.ai.photoart.fx.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ai.photoart.fx.StringFogHelper;

/**
 * ContactUtils
 */
public class ContactUtils {

    /**
     * Queries the Uri with every column and reads the first row: slot 0 from one decoded column
     * name and slot 1 from another. Both slots stay null when the cursor is null or has no rows.
     */
    public static String[] readContactNameAndNumber(Context context, Uri contactUri) {
        String[] nameAndNumber = new String[2];
        ContentResolver cr = context.getContentResolver();

        Cursor cursor = cr.query(contactUri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            // Only the first row is read; any further rows the Uri matches are ignored.
            cursor.moveToFirst();
            int nameColumnIndex = cursor.getColumnIndex(StringFogHelper.decode("", ""));
            int numberColumnIndex = cursor.getColumnIndex(StringFogHelper.decode("", ""));
            nameAndNumber[0] = cursor.getString(nameColumnIndex);
            nameAndNumber[1] = cursor.getString(numberColumnIndex);
            cursor.close();
        }

        return nameAndNumber;
    }

    /**
     * Sets only the decoded action and type; the Intent is returned unstarted, so the caller
     * chooses how to launch it.
     */
    public static Intent createPickContactIntent() {
        Intent intent = new Intent(StringFogHelper.decode("", ""));
        intent.setType(StringFogHelper.decode("", ""));
        return intent;
    }

    /**
     * Same shape as createPickContactIntent, with its own decoded action and type.
     */
    public static Intent createPickMediaIntent() {
        Intent intent = new Intent(StringFogHelper.decode("", ""));
        intent.setType(StringFogHelper.decode("", ""));
        return intent;
    }

    /**
     * Same shape again, with a separate decoded action and type.
     */
    public static Intent createPickAudioIntent() {
        Intent intent = new Intent(StringFogHelper.decode("", ""));
        intent.setType(StringFogHelper.decode("", ""));
        return intent;
    }

    /**
     * Fills five slots in a fixed order: 0 from the contact row, 1 from the phone query, 2 from
     * email, 3 from the noteCursor query on the Data table, and 4 from the address query. Each
     * slot stays null when its query finds no rows.
     */
    public static String[] readContactDetails(Context context, Uri contactUri) {
        String[] details = new String[5];

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(contactUri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(StringFogHelper.decode("", ""));
            details[0] = cursor.getString(columnIndex);

            // The id read here is concatenated directly onto each of the following selection
            // strings, so every sub-query depends on this column being present in the contact row.
            columnIndex = cursor.getColumnIndex(StringFogHelper.decode("", ""));
            String contactId = cursor.getString(columnIndex);

            //get phone
            Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    StringFogHelper.decode("", "") + contactId,
                    null,
                    null);
            // Only the first matching phone row is taken, so a contact with several numbers yields
            // just one of them.
            if (phoneCursor != null && phoneCursor.getCount() > 0) {
                phoneCursor.moveToFirst();
                columnIndex = phoneCursor.getColumnIndex(StringFogHelper.decode("", ""));
                details[1] = phoneCursor.getString(columnIndex);
                phoneCursor.close();
            }

            //get email
            Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    StringFogHelper.decode("", "") + contactId,
                    null,
                    null);
            // As with the phone query, only the first email row is kept.
            if (emailCursor != null && emailCursor.getCount() > 0) {
                emailCursor.moveToFirst();
                columnIndex = emailCursor.getColumnIndex(StringFogHelper.decode("", ""));
                details[2] = emailCursor.getString(columnIndex);
                emailCursor.close();
            }

            // Unlike the other sub-queries, this one asks for two named columns, and it reads the
            // Data table, which holds rows of every data kind; only the first matching row is
            // kept.
            Cursor noteCursor = cr.query(ContactsContract.Data.CONTENT_URI,
                    new String[]{
                            StringFogHelper.decode("", ""),
                            StringFogHelper.decode("", ""),},
                    StringFogHelper.decode("", "") + contactId,
                    null,
                    null);
            if (noteCursor != null && noteCursor.getCount() > 0) {
                noteCursor.moveToFirst();
                columnIndex = noteCursor.getColumnIndex(StringFogHelper.decode("", ""));
                details[3] = noteCursor.getString(columnIndex);
                noteCursor.close();
            }

            //get address
            Cursor addressCursor = cr.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    null,
                    StringFogHelper.decode("", "") + contactId,
                    null,
                    null);
            // Takes the first matching postal row; any other addresses are dropped.
            if (addressCursor != null && addressCursor.getCount() > 0) {
                addressCursor.moveToFirst();
                columnIndex = addressCursor.getColumnIndex(StringFogHelper.decode("", ""));
                details[4] = addressCursor.getString(columnIndex);
                addressCursor.close();
            }

            cursor.close();
        }

        return details;
    }

    /**
     * Follows the same steps as readContactNameAndNumber, reading two columns from the first row;
     * slots stay null when there are no rows.
     */
    public static String[] readContactNameAndPhone(Context context, Uri contactUri) {
        String[] nameAndNumber = new String[2];
        ContentResolver cr = context.getContentResolver();

        Cursor cursor = cr.query(contactUri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int nameColumnIndex = cursor.getColumnIndex(StringFogHelper.decode("", ""));
            int numberColumnIndex = cursor.getColumnIndex(StringFogHelper.decode("", ""));
            nameAndNumber[0] = cursor.getString(nameColumnIndex);
            nameAndNumber[1] = cursor.getString(numberColumnIndex);
            cursor.close();
        }

        return nameAndNumber;
    }
}
