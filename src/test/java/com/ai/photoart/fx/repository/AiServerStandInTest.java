package com.ai.photoart.fx.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.common.AppConfig;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.http.download.FileDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.AiServerStandIn;

/**
 * Drives requests through the app's own repositories (PhotoRepository, TaskRepository: Retrofit, OkHttp and the
 * TokenInterceptor) against the local AI server stand-in, and checks the answer was computed from what was sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiServerStandInTest {
    private static final int MOTHER_SKIN = 0xE0AC8C;
    private static final int FATHER_SKIN = 0x8D5524;
    private static final int BACKGROUND = 0x3050A0;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppConfig.init(app);
        AiServerStandIn.start();
    }


    @Test
    public void babyPredictionIsComputedFromTheUploadedParents() throws Exception {
        String motherUrl = PhotoRepository.getInstance().uploadImage(portrait("mother.png", MOTHER_SKIN).getPath())
                .blockingFirst();
        String fatherUrl = PhotoRepository.getInstance().uploadImage(portrait("father.png", FATHER_SKIN).getPath())
                .blockingFirst();
        assertTrue(motherUrl, motherUrl.startsWith(AiServerStandIn.getBaseUrl()));

        BaseResponse<PhotoStyleResponse> response = PhotoRepository.getInstance()
                .predictBaby(motherUrl, fatherUrl, "", "", "").blockingFirst();
        assertTrue(response.getMsg(), response.isSuccess());
        PhotoStyleResponse data = response.getData();
        assertNotNull(data.getUrl());

        File result = new File(app.getCacheDir(), "baby.png");
        assertTrue(FileDownloader.download(data.getUrl(), result.getPath()));
        BufferedImage baby = ImageIO.read(result);
        int centre = baby.getRGB(baby.getWidth() / 2, baby.getHeight() / 2);
        // the face area is the mean of both parents' faces (slightly lightened), so each channel lies between theirs
        for (int shift = 16; shift >= 0; shift -= 8) {
            int value = (centre >> shift) & 0xff;
            int mother = (MOTHER_SKIN >> shift) & 0xff;
            int father = (FATHER_SKIN >> shift) & 0xff;
            assertTrue("channel " + value, value > Math.min(mother, father) && value < Math.max(mother, father));
            assertEquals((mother + father) / 2.0, value, 16);
        }

        // the task the answer names: running at the first ask, then done with the same result
        BaseResponse<TaskAskResponse> first = TaskRepository.getInstance()
                .ask(data.getTaskId(), data.getUrlPath(), data.getTaskType()).blockingFirst();
        assertTrue(first.isSuccess());
        assertNull(first.getData().getUrl());
        BaseResponse<TaskAskResponse> second = TaskRepository.getInstance()
                .ask(data.getTaskId(), data.getUrlPath(), data.getTaskType()).blockingFirst();
        assertEquals(data.getUrl(), second.getData().getUrl());
    }

    /** A PNG file: a face-sized block of the given skin colour on a blue background. */
    private File portrait(String name, int skin) throws Exception {
        BufferedImage image = new BufferedImage(80, 100, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                boolean face = x >= 20 && x < 60 && y >= 20 && y < 75;
                image.setRGB(x, y, face ? skin : BACKGROUND);
            }
        }
        File file = new File(app.getCacheDir(), name);
        assertTrue(ImageIO.write(image, "png", file));
        return file;
    }
}
