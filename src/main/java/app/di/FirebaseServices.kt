/*
 * Holds the default-app Firestore and FirebaseAuth handles, fetched once on first access and
 * shared by definitions.
 */
package app.di

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

object FirebaseServices {
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    val auth: FirebaseAuth = FirebaseAuth.getInstance()
}
