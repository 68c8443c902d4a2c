/*
 * Reads a local file through ExoPlayer's DataSource contract. open maps the URI path to a
 * read-only RandomAccessFile, seeks to the requested position and works out how many bytes may be
 * read. read hands out at most that many bytes and counts them down. close releases the file.
 * Listeners inherited from BaseDataSource are told when a transfer initialises, starts, moves
 * bytes and ends, and every failure is wrapped in FileDataSourceException with a numeric error
 * code. Calls are expected in the order open, any number of reads, then close.
 */
package media.file;

import android.net.Uri;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A {@link DataSource} for reading local files.
 */
public final class FileDataSource extends BaseDataSource {

  /**
   * Thrown when an {@link IOException} is encountered when reading from a local file.
   */
  public static class FileDataSourceException extends DataSourceException {

    public FileDataSourceException(Throwable cause, int errorCode) {
      super(cause, errorCode);
    }

    public FileDataSourceException(String message, Throwable cause, int errorCode) {
      super(message, cause, errorCode);
    }

  }

  /** Creates {@link FileDataSource} instances. */
  public static final class FileDataSourceFactory implements DataSource.Factory {

    private TransferListener transferListener;

    @Override
    public FileDataSource createDataSource() {
      FileDataSource dataSource = new FileDataSource();
      if (transferListener != null) {
        dataSource.addTransferListener(transferListener);
      }
      return dataSource;
    }
  }

  private RandomAccessFile file;
  private Uri uri;

  /**
   * Bytes left before read reports end of input; set by open and reduced by each successful read.
   */
  private long bytesRemaining;
  /**
   * True only after open has fully succeeded, so close reports transferEnded only for a transfer
   * that was reported as started.
   */
  private boolean opened;

  /** Constructs a new {@link FileDataSource}. */
  public FileDataSource() {
    super(/* isNetwork= */ false);
  }

  @Override
  public long open(DataSpec dataSpec) throws FileDataSourceException {
    Uri uri = dataSpec.uri;
    this.uri = uri;

    // Listeners are told the transfer is initialising before the file is opened, so they hear of
    // it even when opening then fails.
    transferInitializing(dataSpec);

    RandomAccessFile file = openFile(uri);
    this.file = file;

    long bytesRemaining;
    try {
      file.seek(dataSpec.position);
      // A length of -1 means "to end of file": a 1000-byte file opened at position 200 gives 800
      // remaining; otherwise the requested length is used as given.
      bytesRemaining = dataSpec.length == -1L ? file.length() - dataSpec.position :
              dataSpec.length;
      this.bytesRemaining = bytesRemaining;
    } catch (IOException e) {
      throw new FileDataSourceException(e, 2000);
    }
    // A position past the end makes the count negative, for example position 1200 in a 1000-byte
    // file gives -200; this.file is already set, so a later close still releases it.
    if (bytesRemaining < 0) {
      throw new FileDataSourceException(null, null,  2008);
    }

    opened = true;
    transferStarted(dataSpec);

    return this.bytesRemaining;
  }

  private static RandomAccessFile openFile(Uri uri) throws FileDataSourceException {
    try {
      // Only the URI path is opened; any query or fragment is not part of the file name.
      return new RandomAccessFile(Assertions.checkNotNull(uri.getPath()), "r");
    } catch (FileNotFoundException e) {
      // Only when the file is missing is the URI checked for a query or fragment, so the message
      // can point at a string that was parsed as a URI.
      if (!TextUtils.isEmpty(uri.getQuery()) || !TextUtils.isEmpty(uri.getFragment())) {
        throw new FileDataSourceException(
            String.format(
                "uri has query and/or fragment, which are not supported. "
                    + "Did you call Uri.parse() on a string containing '?' or '#'? "
                    + "Use Uri.fromFile(new File(path)) to avoid this. path=%s,query=%s,fragment=%s",
                uri.getPath(),
                uri.getQuery(),
                uri.getFragment()),
            e, 1004);
      }
      // The cause is only checked for a permission error from API level 21 on.
      int minApiLevel = Util.SDK_INT;
      // The cause is taken as a permission error only when it is an ErrnoException carrying
      // EACCES.
      boolean isPermissionError = (minApiLevel >= 21
          && ErrnoHelper.isPermissionDenied(e.getCause()));
      throw new FileDataSourceException(e, isPermissionError ? 2006 : 2005);
    } catch (SecurityException e) {
        // A SecurityException gets the same code as an EACCES failure; any other runtime exception
        // gets the generic code.
        throw new FileDataSourceException(e,2006);
    } catch (RuntimeException e) {
        throw new FileDataSourceException(e,2000);
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
    // A zero-length request returns 0 even at end of input; otherwise a count of 0 returns -1 to
    // signal the end.
    if (readLength == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    }

    int bytesRead;
    try {
      // The request is capped by what is left: with 300 bytes remaining and readLength 4096, at
      // most 300 are read. The cast cannot overflow because the minimum is no larger than the int
      // readLength.
      bytesRead = Util.castNonNull(file).read(buffer, offset,
              (int) Math.min(bytesRemaining, readLength));
    } catch (IOException e) {
      throw new FileDataSourceException(e, 2000);
    }

    // RandomAccessFile.read can return -1 at the physical end of the file, so only positive counts
    // reduce bytesRemaining and are reported.
    if (bytesRead > 0) {
      bytesRemaining -= bytesRead;
      bytesTransferred(bytesRead);
    }

    return bytesRead;
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() throws FileDataSourceException {
    // The finally block clears the file and ends the transfer even when closing throws, so a
    // failed close does not leave the source looking open.
    uri = null;
    try {
      if (file != null) {
        file.close();
      }
    } catch (IOException e) {
      throw new FileDataSourceException(e, 2000);
    } finally {
      file = null;
      if (opened) {
        opened = false;
        transferEnded();
      }
    }
  }

  private static final class ErrnoHelper {

    private static boolean isPermissionDenied(Throwable error) {
        return error instanceof ErrnoException
            && ((ErrnoException) error).errno == OsConstants.EACCES;
    }
  }
}
