/*
 * Reads text from an app asset or from a file path, joining the lines with no separator. For
 * example, lines "a" and "b" become "ab". On a read error the stack trace is printed and the text
 * read before the error is returned.
 */
package com.quametix.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * 读取Asset 文件
     */
    public static String readAssetFile(Context context, String fileName) {
        StringBuffer buffer = new StringBuffer();
        // The asset stream is decoded with the platform default charset. A missing asset throws
        // IOException, and the method returns an empty string.
        try {
            //获取AssetManager对象
            AssetManager manager = context.getAssets();
            //通过文件名获取到对应asset文件的输入流
            InputStream in = manager.open(fileName);
            //将输入流将如到BufferedReader缓冲流中
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            //初始化字符串
            String readerString = null;
            //按行读取
            while ((readerString = reader.readLine()) != null) {
                //每读一行就拼接起来
                buffer.append(readerString);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer.toString();
    }


    /**
     * 读取指定文件
     *
     * @param filePath 文件路径
     */
    public static StringBuilder readFile(String filePath) {
        // A null or empty path returns null, not an empty builder, so callers must check for null.
        // A missing file returns an empty builder.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        
        StringBuilder sb = new StringBuilder();
        // 打开指定路径文件
        try {
            FileInputStream fls = new FileInputStream(filePath);
            // The charset name comes from StringFogHelper. An unsupported name throws
            // UnsupportedEncodingException, which is an IOException and is caught below.
            InputStreamReader isr = new InputStreamReader(fls, StringFogHelper.decode("", ""));
            BufferedReader bfr = new BufferedReader(isr);
            String line = null;
            // 读取文件每行数据
            while ((line = bfr.readLine()) != null) {
                // 添加数据
                sb.append(line);
            }
            // Closing the BufferedReader also closes isr and fls beneath it.
            bfr.close();
            isr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb;
    }

}
