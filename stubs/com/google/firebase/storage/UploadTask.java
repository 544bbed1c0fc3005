// Stand-in for Firebase Storage's UploadTask snapshot (see FirebaseStorage); putFile hands back a
// plain play-services Task of it.
package com.google.firebase.storage;

public class UploadTask {
    /**
     * Gives only reference and bytes sent; Firebase's snapshot also has total bytes and metadata.
     */
    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;

        TaskSnapshot(StorageReference storage, long bytesTransferred) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }
    }
}
