/*
 * Bound service exposing IOpenBook over Binder, so a client can ask for an archived book to be
 * prepared for reading. openBookPath runs an AsyncTask that unpacks the archive with the given key
 * into a per-book folder under the app's files directory and zips that folder into an .epub file
 * beside it. An existing .epub is reused. Each progress string is stored in msg, which clients
 * poll through showMessage. When the task ends, a LINKS_OPEN_BOOK_ACTION broadcast carries the
 * path and book id, and isOpened becomes true.
 */
package com.velrevio;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.geometerplus.zlibrary.ui.android.IOpenBook;

public class OpenService extends Service {

    /**
     * Created once per service instance and returned on every bind, so all clients share one stub,
     * one msg and one isOpened.
     */
    private final IBinder mBinder = new ServiceStub(this);
    public static final String LINKS_OPEN_BOOK_ACTION = "openlinksbooks";
    public static final String LINKS_OPEN_BOOK_MSG_ACTION = "openlinksbooks_msg";

    String msg="正在打开";
    /**
     * Reset to false on bind and at task start. It is set true in onPostExecute whether or not a
     * file was produced.
     */
    public boolean isOpened=false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        isOpened=false;
        return mBinder;
    }

    /**
     * Forwards openBookPath and showMessage to the outer service. basicTypes does nothing and
     * getLocalPath always returns null.
     */
    private final class ServiceStub extends IOpenBook.Stub {
        OpenService service;

        public ServiceStub(final OpenService service) {


            this.service = service;
        }


        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

        }

        @Override
        public void openBookPath(String path,String password,String bookId,String key) throws RemoteException {
            service.openBookPath(path,password,bookId,key);
        }

        @Override
        public String getLocalPath() throws RemoteException {
            return null;
        }

        @Override
        public String showMessage() throws RemoteException {
            return service.msg;
        }

        @Override
        public boolean isOpened() throws RemoteException {
            return isOpened;
        }
    }
    /**
     * Stores only the text, which becomes what showMessage returns next.
     */
    private void publishClientProgress(String msg, String bookid) {
        this.msg=msg;
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. The appended
     * separator keeps a sibling such as "files2" from counting as inside "files". Example: base
     * /data/files and target /data/files/../x resolve to /data/files/ and /data/x, so the result
     * is false.
     */
    private static boolean isInsideDir(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(basePath);
    }


    /**
     * Returns at once. The work runs on the AsyncTask background thread, and the result is
     * reported only by the broadcast.
     */
    public void openBookPath(String path,String password,String bookId,String key) {

        AsyncTask<String, String, String> task=new AsyncTask<String, String, String>(){
            private String bookID;

            @Override
            protected String doInBackground(String... params){
                // Parameters are read by their position in the execute call: 0 is the path, 2 the
                // book id and 3 the key.
                bookID=params[2];
                String path=params[0];
                String key=params[3];
                String epubName=null;
                isOpened=false;
                File filesDir = getApplicationContext().getFilesDir();
                epubName = filesDir.getPath() + "/" + "d" + bookID + ".epub";
                String destPath = filesDir.getPath() + "/" + "sddptmp" + bookID + "/";
                try {
                    // The book id comes from the client. An id such as "../x" would put the files
                    // outside the files directory, so it is rejected and the broadcast carries a
                    // null path.
                    if (!isInsideDir(filesDir, new File(epubName)) || !isInsideDir(filesDir, new File(destPath))) {
                        Log.e("links", "invalid book id " + bookID);
                        return null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }

                if (!new File(epubName).exists()) {
                    try {
                        publishProgress("生成临时阅读文件");
                        // The archive is unpacked with the key into destPath, then destPath is
                        // zipped into epubName. On failure the partial .epub is deleted, but
                        // execution continues and the same path is still returned.
                        EnZipUtil.unZip(path, destPath, key);
                        publishProgress("解密临时阅读文件");
                        EnZipUtil.zip(destPath, epubName);
                        publishProgress("生成可阅读文件");
                        Log.d("links", "fold name is " + destPath);
                        publishProgress("清理无用文件");
                    }catch (Exception e){
                        e.printStackTrace();
                        new File(epubName).delete();
                    }
                }
                publishProgress("进入阅读文件");
                return epubName;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                publishClientProgress(values[0],bookID);
            }

            @Override
            protected void onPostExecute(String s) {
                // s is null when the id check or the canonical path lookup failed.
                Intent intent=new Intent(LINKS_OPEN_BOOK_ACTION);
                intent.putExtra("path",s);
                intent.putExtra("bookid", bookID);
                sendBroadcast(intent);
                isOpened=true;
            }
        };
        task.execute(path,password,bookId,key);

    }

}
