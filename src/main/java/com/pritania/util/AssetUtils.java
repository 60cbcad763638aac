/*
 * Reads a text file from the app's assets through the application context and returns its contents
 * as one string. It is used for JSON files.
 */
package com.pritania.util;

import android.content.res.AssetManager;

import com.pritania.BaseApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtils {

    public static String getJson(String fileName) {

        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = BaseApplication.getAppContext().getAssets();
        //通过管理器打开文件并读取，读完或出错都关闭
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line breaks, so lines are joined with nothing between them. For
                // example, the lines "{", "\"a\":1" and "}" become {"a":1}.
                stringBuilder.append(line);
            }

        } catch (IOException e) {
            // After a failure such as a missing file, whatever was read so far is returned, which
            // may be an empty string, instead of an exception.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
