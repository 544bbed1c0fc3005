// Stand-in for Firebase Storage (not served): files are kept under the app's files dir
// ("storage/<path>"); a file's download URL is that copy's URI.
package com.google.firebase.storage;

import com.google.firebase.StandInProcess;
import java.io.File;

public class FirebaseStorage {

    public static FirebaseStorage getInstance() {
        return StandInProcess.get(FirebaseStorage.class, FirebaseStorage::new);
    }

    File root() {
        return new File(StandInProcess.application().getFilesDir(), "storage");
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
