/*
 * File-system helpers scoped to the configured sandbox directory. They cover path builders for
 * debug, encrypted and video output, deleting and listing files, copying assets, and three ways of
 * packing files into a zip stream. Every sandbox path starts from
 * Global.getPabrConfig().getSandBoxPath(), so that config must be set before these helpers run.
 * The debug path helpers return null unless showFile is true. Most I/O helpers log and swallow
 * their errors, while the two zipFiles methods let exceptions reach the caller.
 */
package com.pingan.pabrlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;

import com.pingan.pabrlib.Global;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件工具类
 *
 *
 */
public class FileUtils {
    public final static String ERROR_IMAGE = "/face/err/";
    /**
     * Computed once, when the class loads. A later Log.init call or a change to
     * Global.showGlareVideo does not update it.
     */
    public static boolean showFile = Log.enable && Global.showGlareVideo;
    public final static String ERROR_ZIP = "/face/zip/";

    public static String saveBitmap(Bitmap mBitmap, String childDir, String childName) {
        // 不保存图片，始终返回 null
        return null;
    }

    /**
     * 获得存放沙盒的路径名
     *
     * @return
     */
    public static String getSandBoxPath() {
        return Global.getPabrConfig().getSandBoxPath();
    }

    /**
     * 判断文件是否存在
     *
     * @param path
     * @return
     */
    public static boolean exist(String path) {
        return new File(path).exists();
    }

    /**
     * 删除文件
     *
     * @param path
     * @return
     */
    public static boolean delete(String path) {
        File f = new File(path);
        // A missing path gives false. A directory is handed to deleteDirectory, and that result is
        // returned.
        if (!f.exists()) {
            return false;
        }

        if (f.isDirectory()) {
            return deleteDirectory(path);
        }

        if (f.exists()) {
            // The delete result is ignored, so a plain file reports true even if removal failed.
            f.delete();
        }
        return true;
    }

    public static String generalErrImagePath() {
        // With debug output off, no directory is created and the caller receives null.
        if (!showFile) {
            return null;
        }

        StringBuilder errorImagePath = new StringBuilder();
        errorImagePath.append(getSandBoxPath());
        errorImagePath.append(ERROR_IMAGE);
        File file = new File(errorImagePath.toString());
        // mkdirs creates every missing parent. The returned path ends with a slash, ready for a
        // file name to be appended.
        file.mkdirs();
        return errorImagePath.toString();
    }

    public static String getZipPath() {
        if (!showFile) {
            return null;
        }

        StringBuilder errorImagePath = new StringBuilder();
        errorImagePath.append(getSandBoxPath());
        errorImagePath.append(ERROR_ZIP);
        File file = new File(errorImagePath.toString());
        file.mkdirs();
        return errorImagePath.toString();
    }

    /**
     * 删除文件夹及其文件夹下所有文件
     *
     * @param filePath
     * @return
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag;
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        // Depth-first: files are removed and subdirectories are recursed into. The first failure
        // stops the loop and leaves the rest in place. The directory itself is deleted only when
        // everything inside it went.
        for (File file : files) {
            if (file.isFile()) {
                flag = deleteFile(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else if (file.isDirectory()) {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // True only if the now-empty directory itself was removed.
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     * @param filePath$Name 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath$Name) {
        File file = new File(filePath$Name);
        // Returns true for any existing regular file, even if delete() fails. Directories and
        // missing paths give false.
        if (file.isFile() && file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }


    public static String generateEncryptFileUri(Context context) {
        String childDir = "/face/encrypt/";
        // Appending the int gives "/face/encrypt/0".
        childDir += 0;
        return generateVideoUri(context, childDir);
    }

    // 获得视频存放路径
    public static String generateVideoUri(Context context, String childDir) {
        File mSubFile = new File(getSandBoxPath() + childDir);
        // When the directory is new, the pabr.noMedia asset is copied into it first; copyFileToDir
        // also creates the directory.
        if (!mSubFile.exists()) {// 创建对应的目录
            FileUtils.copyFileToDir(context, "pabr.noMedia", getSandBoxPath() + childDir);
            mSubFile.mkdirs();
        }
        // The configured video file name is appended directly to childDir.
        return getSandBoxPath() + childDir + Global.getPabrConfig().getPabrVideoFileName();
    }

    public static long safeGetFileSize(String fileName) {
        // -1 means the name was null. File.length gives 0 for a path that does not exist, so 0
        // does not prove the file is empty.
        long length = -1;
        if (fileName != null) {
            try {
                File file = new File(fileName);
                length = file.length();
            } catch (Exception e) {
                Log.d(e.toString());
            }
        }

        return length;
    }

    public static List<String> getFileList(String dirPath, boolean onlyFileName) {
        List<String> fileList = new ArrayList<String>();
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // Lists only the regular files at the top level; subdirectories are neither included
            // nor entered. A missing or non-directory path gives an empty list.
            for (File file : files) {
                if (file.isFile()) {
                    fileList.add(onlyFileName ? file.getName() : file.getPath());
                }
            }
        }

        return fileList;
    }

    public static void copyFileToDir(Context context, String librayName, String toDir) {
        String toFile = toDir + File.separator + librayName;
        InputStream stream = null;
        byte[] bytes = new byte[1024];

        FileOutputStream fileOutputStream = null;
        try {
            File toPath = new File(toDir);
            if (!toPath.exists()){
                toPath.mkdirs();
            }
            File outFile = new File(toFile);
            // Any existing copy is removed first, then the asset is streamed over in 1 KB chunks.
            // An IOException is logged and leaves whatever was already written.
            if (outFile.exists()){
                outFile.delete();
            }
            stream = context.getAssets().open(librayName);
            fileOutputStream = new FileOutputStream(toFile);

            int len;
            while ((len = stream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
            }
        } catch (IOException e) {
            Log.d(e.toString());
        }finally {
            if (stream != null){
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.d("pabr copyFileToDir(Context context, String librayName, String destination)"+ e.toString());
                }
            }
            if (fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Log.d("pabr failed to close fileOutputStream"+ e.toString());
                }
            }
        }
    }

    public static String generateFileUri() {
        String uriString = "";
        // Shape is <uuid>_<device model>_<epoch millis>.
        uriString = UUID.randomUUID().toString() + "_" + Build.MODEL + "_" + System.currentTimeMillis();
        return uriString;
    }

    /**
     * 将 folderPath + fileName 指向的文件或目录写入压缩流，目录递归处理
     */
    public static void zipFiles(String folderPath, String fileName, String parentName, ZipOutputStream zipOutputStream) throws Exception {
        if (zipOutputStream == null) {
            return;
        }
        // Example: folderPath "/a/", fileName "b", parentName "p". A file gives entry "p/b". A
        // directory b holding c recurses with "/a/b/", "c" and "p/b", giving entry "p/b/c".
        File file = new File(folderPath + fileName);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(parentName + "/" + fileName);
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                // The entry is not closed here; the next putNextEntry call or the stream's close
                // finishes it.
                zipOutputStream.putNextEntry(zipEntry);
                // A 10 MiB buffer is allocated for each file written.
                byte[] buffer = new byte[10485760];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, len);
                }
            } finally {
                IOUtils.closeQuietly(inputStream);
            }
        } else {
            // Anything that is not a regular file is treated as a directory.
            String[] fileList = file.list();
            // 空目录只写入目录条目
            if (fileList.length <= 0) {
                // An empty directory gets an entry ending in the separator so it still appears in
                // the archive.
                zipOutputStream.putNextEntry(new ZipEntry(parentName + "/" + fileName + File.separator));
                zipOutputStream.closeEntry();
            }
            for (int i = 0; i < fileList.length; i++) {
                zipFiles(folderPath + fileName + "/", fileList[i], parentName + "/" + fileName, zipOutputStream);
            }
        }
    }

    /**
     * 将文件逐个以文件名为条目写入压缩流
     */
    public static void zipFiles(File[] files, ZipOutputStream zipOutputStream) throws Exception {
        if (zipOutputStream == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // Entries use only the file name. Two inputs with the same name make ZipOutputStream
            // throw a duplicate-entry ZipException, which reaches the caller.
            ZipEntry zipEntry = new ZipEntry(file.getName());
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                zipOutputStream.putNextEntry(zipEntry);
                byte[] buffer = new byte[10485760];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, len);
                }
            } finally {
                IOUtils.closeQuietly(inputStream);
            }
        }
    }

    public static void zipFolder(File inputFolder, File zipFile, boolean includeFolder) {
        ZipOutputStream out = null;
        try {
            List<File> fileList = new ArrayList<File>();
            ArrayList<String> listOfEntries = new ArrayList<String>();
            byte[] buffer = new byte[1024];
            if (includeFolder) {
                listOfEntries.add(inputFolder.getName() + "/");
            }
            // The list holds every readable file in the tree plus placeholder File objects for
            // directories; the isFile check below skips those placeholders.
            fileList = generateFileList(inputFolder, "", fileList);
            out = new ZipOutputStream(new FileOutputStream(zipFile));

            for (File file : fileList) {
                if (!file.isFile()) {
                    continue;
                }
                ZipEntry ze;
                if (includeFolder) {
                    // Subdirectory structure is flattened: every file is stored under its bare
                    // name, optionally prefixed with the input folder's name.
                    ze = new ZipEntry(inputFolder.getName() + "/" + file.getName());
                } else {
                    ze = new ZipEntry(file.getName());
                }
                // Skips any later file whose entry name repeats, so the first file found with a
                // given name wins. This way ZipOutputStream never sees a duplicate.
                if (listOfEntries.contains(ze.getName())) {
                    continue;
                }
                listOfEntries.add(ze.getName());
                out.putNextEntry(ze);

                FileInputStream in = new FileInputStream(file);
                try {
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    IOUtils.closeQuietly(in);
                }
                out.closeEntry();
            }

            // finish writes the archive's central directory. The close in finally also covers the
            // error path.
            out.finish();
            out.close();
        } catch (Exception ex) {
            Log.e("zipFolder", ex.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.d(e.toString());
                }
            }
        }

    }


     /**
     * Enumerate all files in a folder, including child folders.
     */
    static private List<File> generateFileList(File node, String lastParents, List<File> result) {

        assert node != null;
        // An unreadable node, together with its whole subtree, is skipped silently.
        if (node.canRead()) {
            if (node.isFile()) {

                result.add(node);
            } else {
                // A directory contributes a placeholder File built from the accumulated parent
                // names. Each child is then visited with this directory's name appended to that
                // prefix.
                result.add(new File(lastParents + "/"));

                File[] subNote = node.listFiles();
                lastParents = lastParents == "" ? node.getName() : lastParents + "/" + node.getName();

                for (File filename : subNote) {
                    generateFileList(filename, lastParents, result);

                }
            }
        }
        return result;
    }


    /**
     * 将字符串转换成Bitmap类型
     *
     * @param string
     * @return
     */
    public static Bitmap StringToBitmap(String string) {
        try {
            // The input is Base64 text: its UTF-8 bytes are decoded with DEFAULT flags before the
            // bitmap conversion. Malformed Base64 throws IllegalArgumentException, which is not
            // caught here.
            byte[] bytes = string.getBytes("UTF-8");
            bytes = Base64.decode(bytes, Base64.DEFAULT);
            return HexUtil.bytesToBitmap(bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * Unlike the rest of the class, this is an instance method. It appends a 32-byte trailer to
     * the input and returns the whole as Base64 with DEFAULT flags. The trailer comes from
     * MD5.md5s applied twice: first to the data, then to Build.SERIAL followed by the Base64 form
     * of that first result. md5s must return at least 32 bytes, or the final arraycopy throws.
     */
    public final String bytesToImageFile(byte[] bytes) {
        int len = bytes.length;
        byte[] data = new byte[len + 32];
        byte[] md5 = MD5.md5s(bytes);
        String md5Str = Base64.encodeToString(md5,Base64.DEFAULT);

        md5Str = Build.SERIAL + md5Str;
        md5 = MD5.md5s(md5Str.getBytes(StandardCharsets.UTF_8));

        System.arraycopy(bytes, 0, data, 0, len);
        System.arraycopy(md5, 0, data, len, 32);
        return Base64.encodeToString(data,Base64.DEFAULT);
    }
}
