/*
 * Hands files and text to other apps through Android intents. Files are turned into content Uris
 * from the app's FileProvider, whose authority is looked up in the package's declared providers.
 * The share-to-target methods all go through shareWithCallback. It checks that the target package
 * is installed, waits briefly, then calls shareToPackage and reports the outcome through
 * ShareCallback. The remaining methods build one intent and start it directly or through a
 * chooser.
 */
package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.quametix.common.utils.ToastUtils;

import java.io.File;
import java.net.URLConnection;

public class ShareUtils {
    /**
     * Fallback authority, returned by authority(context) when the lookup fails or finds no
     * matching provider.
     */
    public static final String authority = StringFogHelper.decode("", "");

    /** The authority the manifest gives the app's FileProvider (the hidden name above is blank at run time). */
    private static String authority(Context context) {
        try {
            // Reads the providers declared by this app's own package and compares class names
            // exactly. A provider declared with a subclass of FileProvider therefore does not
            // match.
            for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                if (FileProvider.class.getName().equals(provider.name)) {
                    return provider.authority;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return authority;
    }


    public static void copyToClipboard(Context context, String copyText) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringFogHelper.decode("", ""));
        // String.valueOf turns a null copyText into the four-letter text "null".
        ClipData clip = ClipData.newPlainText(StringFogHelper.decode("", ""), String.valueOf(copyText));
        clipboard.setPrimaryClip(clip);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;

        // A null name is answered false before the lookup. An unknown name lands in the catch and
        // also yields false.
        if (null == packageName) {
            return false;
        }

        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null != packageInfo;
    }

    public static void sendFeedbackEmail(Context context, File file) {
        try {
            Intent email = new Intent(StringFogHelper.decode("", ""));
            email.setType(StringFogHelper.decode("", ""));
            email.putExtra(StringFogHelper.decode("", ""), new String[] {StringFogHelper.decode("", "")});
            // The subject is the report title, a separator and the app name joined into one
            // string.
            email.putExtra(StringFogHelper.decode("", ""), context.getString(R.string.unexpected_results_report_title) + StringFogHelper.decode("", "") + context.getString(R.string.app_name));
            email.putExtra(StringFogHelper.decode("", ""), "");
            // getUriForFile throws for a file outside the provider's configured paths. That, and
            // having no app to handle the intent, are caught below and only printed.
            Uri contentUri = FileProvider.getUriForFile(context, authority(context), file);
            email.putExtra(StringFogHelper.decode("", ""), contentUri);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            context.startActivity(email);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean shareToPackage(Activity activity, String packageName, String title, String text, Uri uri) {
        try {
            Intent intent = new Intent(StringFogHelper.decode("", ""));
            // A null uri makes isVideo false, but uri.getPath() below then throws and the catch
            // returns false.
            boolean isVideo = uri != null && uri.toString().contains(StringFogHelper.decode("", ""));
            if (isVideo) {
                intent.setType(StringFogHelper.decode("", ""));
            } else {
                intent.setType(StringFogHelper.decode("", ""));
            }

            // Only the Uri's path is used: it is treated as a local file and re-exposed through
            // the FileProvider, so the Uri must carry a file system path.
            File shareImgFile = new File(uri.getPath());
            Uri myuri = FileProvider.getUriForFile(activity, authority(activity), shareImgFile);
            intent.putExtra(StringFogHelper.decode("", ""), myuri);
            intent.putExtra(StringFogHelper.decode("", ""), title);
            intent.putExtra(StringFogHelper.decode("", ""), text);
            intent.setPackage(packageName);
            activity.startActivity(intent);

            // True only means that startActivity did not throw. It does not show whether the user
            // finished sharing.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * shared is false only when the target app is not installed. success is true only when
     * shareToPackage started the activity.
     */
    public interface ShareCallback {
        void onShareResult(boolean shared, boolean success);
    }

    protected static void shareWithCallback(final Activity activity, final Uri uri, final String packageName, final String title, final String text, final String failShare, final String notInstall, final ShareCallback callback) {
        if (!isPackageInstalled(activity, packageName)) {
            ToastUtils.showToast(activity, notInstall, Toast.LENGTH_SHORT);

            //return for not install
            if (null != callback) {
                callback.onShareResult(false, false);
            }
            return;
        }

        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread. The share then runs 200 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!shareToPackage(activity, packageName, title, text, uri)) {
                    ToastUtils.showToast(activity, failShare, Toast.LENGTH_SHORT);
                    if (null != callback) {
                        callback.onShareResult(true, false);
                    }
                    return;
                }
                if (null != callback) {
                    callback.onShareResult(true, true);
                }
            }
        }, 200);
    }

    public static void shareImage(final Context context, final Uri uri) {
        // the platform's send action and stream extra (the hidden names are blank)
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(StringFogHelper.decode("", ""), R.string.action_share);

        int version = Build.VERSION.SDK_INT;
        File shareImgFile = new File(uri.getPath());
        // Only the path of the given Uri is used to build the content Uri, so it must be a file
        // path the provider can share.
        Uri myuri = FileProvider.getUriForFile(context, authority(context), shareImgFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, myuri);
        boolean isVideo = uri != null && MediaStorage.isVideoFile(uri.getPath());
        // the file's own MIME type (the hidden types are blank): a video's from its name, a picture's from its content
        String type = isVideo ? URLConnection.guessContentTypeFromName(shareImgFile.getName())
                : BitmapUtils.getMimeType(shareImgFile.getPath()).getMineType();

        shareIntent.setType(type);
        // Above API 28, the content Uri is also set as the intent's data with the same type, and
        // read access is granted.
        if (version > Build.VERSION_CODES.P) {
            shareIntent.setDataAndType(myuri, type);

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        if (null != context) {
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.action_share)));
        }
    }

    public static void shareImageWithText(final Activity activity, final Uri uri, String title, final ShareCallback callback) {
        // This method and the five wrappers below pass fixed package, title and message values to
        // shareWithCallback. The caller's title, or the action_share string when it is null, is
        // sent as the share text argument, not the title.
        String defaultTitle = activity.getString(R.string.action_share);
        if(title != null) {
            defaultTitle = title;
        }

        shareWithCallback(activity, uri, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), defaultTitle, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), callback);
    }

    public static void shareImageIfNotNull(final Activity activity, final Uri uri, String title, final ShareCallback callback) {
        String defaultTitle = activity.getString(R.string.action_share);
        if(title != null) {
            defaultTitle = title;
        }

        // A null uri ends the call with no toast or callback. The other wrappers pass it on and
        // report (true, false) when the target is installed.
        if (uri == null) {
            return;
        }
        shareWithCallback(activity, uri, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), defaultTitle, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), callback);
    }

    public static void shareFileWithText(final Activity activity, final Uri uri, String title, final ShareCallback callback) {
        String defaultTitle = activity.getString(R.string.action_share);
        if(title != null) {
            defaultTitle = title;
        }

        shareWithCallback(activity, uri, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), defaultTitle, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), callback);
    }

    public static void shareImageToTarget(final Activity activity, final Uri uri, String title, final ShareCallback callback) {
        String defaultTitle = activity.getString(R.string.action_share);
        if(title != null) {
            defaultTitle = title;
        }

        shareWithCallback(activity, uri, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), defaultTitle, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), callback);
    }

    public static void shareImageToTargetApp(final Activity activity, final Uri uri, String title, final ShareCallback callback) {
        String defaultTitle = activity.getString(R.string.action_share);
        if(title != null) {
            defaultTitle = title;
        }
        shareWithCallback(activity, uri, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), defaultTitle, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), callback);
    }

    public static void shareImageToApp(final Activity activity, final Uri uri, String title, final ShareCallback callback) {
        String defaultTitle = activity.getString(R.string.action_share);
        if(title != null) {
            defaultTitle = title;
        }
        shareWithCallback(activity, uri, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), defaultTitle, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), callback);
    }


    /** Opens a file with the app the system picks for its type. */
    public static void openFile(Context context, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, authority(context), file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // getType asks the FileProvider for the content Uri's type, so the intent carries the
            // type the provider reports.
            intent.setDataAndType(uri, context.getContentResolver().getType(uri));
            // Unlike the share methods, the read grant is added on every API level, because the
            // opening app reads through the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareText(final Context context, final String text) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(StringFogHelper.decode("", ""));
        shareIntent.putExtra(StringFogHelper.decode("", ""), R.string.action_share);
        shareIntent.putExtra(StringFogHelper.decode("", ""), text);
        shareIntent.setType(StringFogHelper.decode("", ""));
        // Going through a chooser lets the user pick the receiving app each time.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.action_share)));
    }



}
