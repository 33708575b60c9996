/*
 * Stores a mid string as a "key,mid" line in a file under the external storage root, and is usable
 * only when write permission is granted and the media is mounted. saveMid creates the directory
 * and writes the line; loadMid reads the file back and returns the mid from the first line whose
 * key matches getKey(). Both methods lock on the instance, so a read and a write on the same
 * object never interleave.
 */
package com.tencent.android.tpush.stat.storage;

import android.content.Context;
import android.os.Environment;

import com.tencent.android.tpush.stat.common.PermissionUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * 将mid存储在外部存储。
 */
public class ExternalMidStorage extends BaseStorage {

	@Override
	public int getPriority() {
		return 2;
	}

	public ExternalMidStorage(Context context, int priority) {
		super(context, priority);
	}

	@Override
	protected boolean isAvailable() {
		return PermissionUtil.checkPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")
						&& Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	@Override
	protected String loadMid() {
		synchronized (this) {
			logger.debug("read mid from InternalStorage");
			File file = new File(Environment.getExternalStorageDirectory(), getFileName());
			try {
				List<String> lines = FileUtil.readLines(file);

				// each line is "key,mid"
				for (String line : lines) {
					// A line splits into exactly two parts only if it has one comma: "k,abc"
					// yields "abc" for key k, while "k,a,b" is skipped.
					String[] keyVals = line.split(",");
					if (keyVals.length == 2 && keyVals[0].equals(getKey())) {
						logger.debug("read mid from InternalStorage:" + keyVals[1]);
						return keyVals[1];
					}
				}
			} catch (IOException e) {
				logger.error(e.toString());
			}
			// Reached when the file can't be read or no line matches the key.
			return null;
		}
	}

	@Override
	protected void saveMid(String mid) {
		synchronized (this) {
			logger.debug("write mid to InternalStorage");
			FileUtil.createDirs(Environment.getExternalStorageDirectory() + "" + getDirPath());
			File file = new File(Environment.getExternalStorageDirectory(), getFileName());
			FileWriter fileWriter;
			BufferedWriter bw = null;
			try {
				// This FileWriter does not append, so the file is truncated and then holds only
				// this key's line.
				fileWriter = new FileWriter(file);
				bw = new BufferedWriter(fileWriter);
				bw.write(getKey() + "," + mid);
				bw.write("\n");
			} catch (IOException e) {
				logger.error(e.toString());
			} finally {
				if (bw != null) {
					try {
						bw.close();
					} catch (Exception e) {
						// ignored
					}
				}
			}
		}
	}
}
