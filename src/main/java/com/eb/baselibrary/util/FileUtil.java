/*
 * Helpers for files: read a text asset into one string, get or create an image file under the
 * public DCIM folder, and turn a file or content Uri into a File by asking MediaStore for the
 * stored data path. The methods return null or a partial result instead of throwing when storage
 * is unmounted, a read fails or the scheme is unknown.
 */
package com.eb.baselibrary.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {
    public static String PATH_PHOTOGRAPH = "/LXT/";
    private static String FILE_NAME = "userIcon.jpg";

    /**
     * Lines are joined with no separator, so the result loses its line breaks. On an IOException,
     * whatever was read before the failure is returned.
     */
    public static String getJsonFile(Context context, String name) {
        StringBuilder builder = new StringBuilder();
        AssetManager manager = context.getAssets();

        try (BufferedReader br = new BufferedReader(new InputStreamReader(manager.open(name), "utf-8"))) {
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * lxt is pasted between "DCIM" and fileName, so it needs slashes at both ends like
     * PATH_PHOTOGRAPH: "/LXT/" and "a.jpg" give DCIM/LXT/a.jpg. Returns null when external storage
     * is not mounted.
     */
    public static File getDCIMFile(String lxt, String fileName) {
        /*判断 sd卡是否存在*/
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //自定义文件夹路径
            File fileDir = new File(Environment.getExternalStorageDirectory(), "DCIM" + lxt);

            // 创建文件夹， 已经存在时不会重新创建
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // 自定义文件夹下 图片路径
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM" + lxt + fileName);
            if (!file.exists()) {
                try {
                    // A failure to create the file is swallowed, and the File is still returned.
                    file.createNewFile();
                } catch (Exception e) {
                }
            }
            return file;
        }
        return null;
    }

    public static File uriToFile(Uri uri, Context context) {
        String path = null;
        // For file Uris, the decoded path is looked up in the MediaStore images table. When a row
        // matches, its stored DATA path replaces the decoded one, and the last matching row wins.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}
                        , buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // The content Uri built from the row id is only logged, never returned.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }

            if (path != null) {
                return new File(path);
            }
        }
        return null;
    }
}
