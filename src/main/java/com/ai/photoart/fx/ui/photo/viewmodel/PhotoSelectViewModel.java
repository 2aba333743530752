/*
 * Supplies bundled demo photos as files and builds a fixed list of face-info entries.
 * prepareDemoImage maps a demo name to a path in the temp directory. If no file exists there, it
 * decodes one of four raw resources on an IO thread and writes the image to that path.
 * pathLiveData is posted null first and then the path once the file is written. buildFaceInfoList
 * returns three entries, and only the first depends on the business type.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;

public class PhotoSelectViewModel extends ViewModel {

    private static final String TAG = StringFogHelper.decode("", "");

    private final MutableLiveData<String> pathLiveData = new MutableLiveData<>();

    /**
     * Returns the target path at once, possibly before the file has been written. Callers that
     * need the file should wait for a non-null path on pathLiveData. For example, an existing demo
     * file posts its path immediately; otherwise observers see null, then the path after the
     * write.
     */
    public String prepareDemoImage(String demo) {
        ImageMimeType imageMimeType = ImageMimeType.JPEG;
        String path = MediaStorage.getTempDirPath() + File.separator + StringFogHelper.decode("", "") + demo + imageMimeType.getExtension();
        if (new File(path).exists()) {
            pathLiveData.postValue(path);
        } else {
            pathLiveData.postValue(null);
            int id;
            // Names are compared ignoring case, and any name that matches none of the checks falls
            // back to demo1.
            if (demo.equalsIgnoreCase(StringFogHelper.decode("", ""))) {
                id = R.raw.demo2;
            } else if (demo.equalsIgnoreCase(StringFogHelper.decode("", ""))) {
                id = R.raw.demo3;
            } else if (demo.equalsIgnoreCase(StringFogHelper.decode("", ""))) {
                id = R.raw.demo4;
            } else {
                id = R.raw.demo1;
            }

            ThreadUtils.runOnIoThread(() -> {
                Resources src = App.context().getResources();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Setting inDensity equal to inTargetDensity stops BitmapFactory from scaling for
                // density, so the bitmap keeps the resource's pixel size.
                options.inDensity = src.getDisplayMetrics().densityDpi;
                options.inTargetDensity = src.getDisplayMetrics().densityDpi;
                Bitmap bitmap = BitmapFactory.decodeResource(src, id, options);
                MediaStorage.writeBitmapToPath(bitmap, imageMimeType, path);
                // This runs on the IO thread, so postValue is needed rather than setValue.
                pathLiveData.postValue(path);
            });
        }
        return path;
    }

    public LiveData<String> getPathLiveData() {
        return pathLiveData;
    }

    /**
     * Always returns three entries, each built with 1 as the first argument. The first entry is
     * chosen by whether businessType matches a fixed key, and the other two are the same for every
     * type.
     */
    public ArrayList<LocalMediaFaceInfo> buildFaceInfoList(String businessType) {
        ArrayList<LocalMediaFaceInfo> list = new ArrayList<>();

        // Calling equals on the constant means a null businessType takes the else branch instead
        // of throwing.
        if (StringFogHelper.decode("", "").equals(businessType)) {
            list.add(new LocalMediaFaceInfo(1, StringFogHelper.decode("", "")));
        } else {
            list.add(new LocalMediaFaceInfo(1, StringFogHelper.decode("", "")));
        }
        list.add(new LocalMediaFaceInfo(1, StringFogHelper.decode("", "")));
        list.add(new LocalMediaFaceInfo(1, StringFogHelper.decode("", "")));

        return list;
    }
}
