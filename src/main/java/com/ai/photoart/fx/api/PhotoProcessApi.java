package com.ai.photoart.fx.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.RemoveWatermarkResponse;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.repository.AiRequestRepository;
import com.ai.photoart.fx.utils.AssetUtils;
import com.ai.photoart.fx.utils.ImageBase64Util;
import com.google.android.gms.common.util.Base64Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaria.ad.util.DebugLog;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.http.download.FileDownloader;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import com.ai.photoart.fx.common.utils.RxSchedulers;

public class PhotoProcessApi {

    private static final String NONCE_CHARS = StringFogHelper.decode(
            "",
            ""
    );

    private final String appKey;
    private String requestId;
    private OkHttpClient httpClient;
    private String lastImagePath;
    private String lastResultUrl;

    private static volatile PhotoProcessApi instance = null;

    public PhotoProcessApi() {
        requestId = "";
        try {
            requestId = Base64Utils.encode((System.currentTimeMillis() + "").getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        appKey = StringFogHelper.decode(
                "",
                ""
        );
    }

    public static PhotoProcessApi getInstance() {
        if (instance == null) {
            synchronized (PhotoProcessApi.class) {
                if (instance == null) {
                    instance = new PhotoProcessApi();
                }
            }
        }
        return instance;
    }

    /**
     * Submit the dock task request
     */
    private void createAiConversion(ObservableEmitter<String> observer, String prompt, String imageUrl) throws IOException {
        // Build request parameters
        String apiUrl = StringFogHelper.decode("", "") + prompt + StringFogHelper.decode("", "") + imageUrl + StringFogHelper.decode("", "") + requestId;

        // Build HTTP request
        Request request = new Request.Builder()
                .url(apiUrl)
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + generateNonce())
                .get()
                .build();


        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + apiUrl);

        // Execute request
        try {
            Response response = getClient().newCall(request).execute();
            if (response.body() == null) {
                AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), prompt);
                observer.onError(new Error(StringFogHelper.decode("", "")));
                return;
            }
            
            String responseBody = response.body().string();
            if (!response.isSuccessful()) {
                DebugLog.logWarningTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + responseBody);
                AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), prompt);
                observer.onError(new Error(StringFogHelper.decode("", "")));
                return;
            }
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + responseBody);

            // Parse response
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has(StringFogHelper.decode("", ""))) {
                    AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), prompt);
                    observer.onNext(StringFogHelper.decode("", "") + jsonObject.get(StringFogHelper.decode("", "")));
                    observer.onComplete();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), prompt);
        observer.onError(new Error(StringFogHelper.decode("", "")));
    }

    /**
     * Synchronous variant of the dock task request; returns null on failure
     */
    private String requestDockTask(String dockId, String tempImageUrl) {
        String apiUrl = StringFogHelper.decode("", "") + dockId + StringFogHelper.decode("", "") + tempImageUrl + StringFogHelper.decode("", "") + requestId;

        Request request = new Request.Builder()
                .url(apiUrl)
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + generateNonce())
                .get()
                .build();

        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + apiUrl);

        String responseBody;
        try {
            Response response = getClient().newCall(request).execute();
            if (response.body() == null) {
                return null;
            }

            responseBody = response.body().string();
            if (!response.isSuccessful()) {
                DebugLog.logWarningTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + responseBody);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        try {
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + responseBody);
            JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.has(StringFogHelper.decode("", ""))) {
                return StringFogHelper.decode("", "") + jsonObject.get(StringFogHelper.decode("", ""));
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Download and save photo
     */
    private void downloadPhoto(ObservableEmitter<String> observer, String url) throws Exception {
        
        String fileName = url.substring(url.lastIndexOf(StringFogHelper.decode("", "")) + 1);
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + url);

        String filePath = MediaStorage.getAlbumDir() + File.separator +
                System.currentTimeMillis() + StringFogHelper.decode("", "") + fileName;
        FileDownloader.download(url,filePath,new DownloadCallback(PhotoProcessApi.this, observer, filePath));
    }

    /**
     * Get detailed task results
     */
    private void fetchResultUrl(ObservableEmitter<String> observer, String taskUrl) throws Exception {
        Request request = new Request.Builder()
                .url(taskUrl)
                .build();

        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + taskUrl);
        
        try {
            Response response = createClient().newCall(request).execute();
            if (response.body() != null) {
                String html = response.body().string();
                if (!response.isSuccessful()) {
                    DebugLog.logWarningTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                    AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
                    observer.onError(new Error(StringFogHelper.decode("", "")));
                    return;
                }

                // Extract image link
                int startIndex = html.indexOf(StringFogHelper.decode("", ""));
                int endIndex = html.indexOf(StringFogHelper.decode("", ""), startIndex);
                String imageUrl = html.substring(startIndex, endIndex);
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + imageUrl);
                if (!TextUtils.isEmpty(imageUrl)) {
                    AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
                    observer.onNext(imageUrl);
                    observer.onComplete();
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
        observer.onError(new Error(StringFogHelper.decode("", "")));
    }

    /**
     * Upload local image
     */
    private void uploadFile(String filePath, ObservableEmitter<String> observer) throws Exception {
        try {
            String url = StringFogHelper.decode("", "");
            MediaType mediaType = MediaType.parse(StringFogHelper.decode("", ""));

            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(StringFogHelper.decode("", ""),
                            System.currentTimeMillis() + StringFogHelper.decode("", ""),
                            RequestBody.create(mediaType, new File(filePath)))
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();

            Response response = createClient().newCall(request).execute();
            if (response.body() != null) {
                String responseBody = response.body().string();
                if (response.isSuccessful()) {
                    DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + responseBody);
                    if (!TextUtils.isEmpty(responseBody)) {
                        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
                        lastResultUrl = responseBody;
                        observer.onNext(responseBody);
                        observer.onComplete();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
        observer.onError(new Error(StringFogHelper.decode("", "")));
    }

    /**
     * Generate random string
     */
    private static String generateNonce() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(7);
        for (int i = 0; i < 7; i++) {
            sb.append(NONCE_CHARS.charAt(random.nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Complete process: upload local image and get results
     */
    public Observable<String> processPhoto(String prompt, String imagePath, String businessType, String styleId) {
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        
        if (TextUtils.isEmpty(imagePath)) {
            return Observable.error(new Error(StringFogHelper.decode("", "")));
        }

        Observable<String> uploadObservable;
        if (imagePath.equalsIgnoreCase(lastImagePath) && !TextUtils.isEmpty(lastResultUrl)) {
            uploadObservable = Observable.just(lastResultUrl);
        } else {
            uploadObservable = uploadLocalImage(imagePath);
            lastImagePath = imagePath;
            lastResultUrl = null;
        }

        return uploadObservable
                .flatMap((Function<String, ObservableSource<String>>) imageUrl ->
                        createDockTask(prompt, imageUrl)
                )
                .flatMap((Function<String, ObservableSource<String>>) resultUrl ->
                        downloadResult(resultUrl))
                .flatMap((Function<String, ObservableSource<String>>) imageUrl ->
                        downloadPhoto(imageUrl)
                )
                .doOnError(PhotoProcessApi::logUploadError)
                .flatMap((Function<String, ObservableSource<String>>) localImageUrl ->
                        convertImage(businessType, styleId, localImageUrl)
                )
                .doOnError(PhotoProcessApi::logCreateError)
                .compose(RxSchedulers.applySchedulers());
    }

    private static void logUploadError(Throwable throwable) throws Exception {
        DebugLog.logWarningTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + throwable.getMessage());
    }

    private static void logCreateError(Throwable throwable) throws Exception {
        DebugLog.logWarningTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + throwable.getMessage());
    }

    /**
     * Send request to create the dock task for the uploaded image
     */
    private Observable<String> createDockTask(String model, String realImagePath) {
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + realImagePath);
        AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), model);
        return Observable.create(observer -> createAiConversion(observer, model, realImagePath));
    }

    /**
     * Upload local image
     */
    private Observable<String> uploadLocalImage(String imagePath) {
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
        return Observable.create(observer -> uploadFile(imagePath, observer));
    }

    /**
     * Fetch the result page
     */
    private Observable<String> downloadResult(String taskUrl) {
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
        return Observable.create(observer -> fetchResultUrl(observer, taskUrl));
    }

    /**
     * Download Photo
     */
    private Observable<String> downloadPhoto(String imageUrl) {
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
        return Observable.create(observer -> downloadPhoto(observer, imageUrl));
    }

    /**
     * Convert Photo
     */
    private ObservableSource<String> convertImage(String model, String prompt, String realImagePath) throws Exception {
        return uploadAndProcess(realImagePath, model, prompt);
    }

    /**
     * Remove watermark
     */
    private Observable<String> uploadAndProcess(String imagePath, String businessType, String styleId) {
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + imagePath);
        String fileName = imagePath.substring(imagePath.lastIndexOf(StringFogHelper.decode("", "")) + 1);
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + fileName);
        if (StringFogHelper.decode("", "").equalsIgnoreCase(fileName)) {
            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            return Observable.just(imagePath);
        } else {
            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            String ibBase64Str = ImageBase64Util.fileToBase64(imagePath);
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            return AiRequestRepository.getInstance()
                    .removeWatermark(businessType, styleId, ibBase64Str)
                    .flatMap(PhotoProcessApi::watermarkFreeObservable)
                    .doOnError(PhotoProcessApi::printError);
        }
    }

    private static void printError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
    }

    private static ObservableSource<String> watermarkFreeObservable(BaseResponse<RemoveWatermarkResponse> baseResponse) throws Exception {
        return Observable.create(observer -> saveWatermarkFreeImage(baseResponse, observer));
    }

    private static void saveWatermarkFreeImage(BaseResponse<RemoveWatermarkResponse> baseResponse, ObservableEmitter<String> observer) throws Exception {
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        String imageStr = baseResponse.getData().getImage();
        ImageMimeType imageMimeType = BitmapUtils.getMimeType(imageStr);
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + imageMimeType.getExtension());
        Bitmap bitmap = BitmapUtils.decodeBitmap(imageStr);
        if (bitmap == null) {
            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            observer.onError(new Error(StringFogHelper.decode("", "")));
        } else {
            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            File ibImageFile = MediaStorage.saveToAlbum(bitmap, imageMimeType);
            observer.onNext(ibImageFile.getPath());
            observer.onComplete();
        }
    }

    /**
     * Get HTTP client
     */
    private OkHttpClient getClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(PhotoProcessApi::addHeaders)
                    .addNetworkInterceptor(new LoggingInterceptor())
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    private static Response addHeaders(Interceptor.Chain builder) throws IOException {
        return builder.proceed(builder.request().newBuilder()
                .header(StringFogHelper.decode("", ""), pickRandomEntry(App.context()))
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode(
                        "",
                        ""
                ))
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                .header(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                .build());
    }

    private OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
    }

    private static String pickRandomEntry(Context context) {
        try {
            String json = AssetUtils.readAsset(context, StringFogHelper.decode("", ""));
            Gson gson = new Gson();
            ArrayList<String> dataList = gson.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
            if (dataList != null && dataList.size() > 0) {
                int randomIndex = new Random().nextInt(dataList.size());
                return dataList.get(randomIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return StringFogHelper.decode(
                "",
                ""
        );
    }


}
