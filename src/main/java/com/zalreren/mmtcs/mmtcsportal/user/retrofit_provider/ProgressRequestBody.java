package com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file request body that reports how much of the file has been written, as a percentage, to its
 * listener. The callbacks run on the thread that sends the request.
 */
public class ProgressRequestBody extends RequestBody {
    private final File mFile;
    private final String mContentType;
    private final UploadCallbacks mListener;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, String contentType, UploadCallbacks listener) {
        mFile = file;
        mContentType = contentType;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mContentType);
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    /**
     * Writes 2 KB at a time, e.g. a 10 KB file reports 20, 40, 60, 80 and 100.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        long uploaded = 0;
        byte[] buffer = new byte[2048];
        try (FileInputStream in = new FileInputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                mListener.onProgressUpdate((int) (100 * uploaded / fileLength));
            }
        } catch (IOException e) {
            mListener.onError();
            throw e;
        }
        mListener.onFinish();
    }
}
