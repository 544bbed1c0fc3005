// Part of the Cloud Functions stand-in (see FirebaseFunctions): the app's server side, written
// from the app's data model. It works on the Firestore stand-in as the signed-in user:
// - joinChallenge {challengeId}: adds the user to the challenge's leaderboard and the challenge to
//   Profiles/<uid>.challenges;
// - leaveChallenge {challengeId, leaderboardId}: undoes that;
// - updateProfileInLeaderboards {name, url}: writes name and picture into the user's leaderboards;
// - when a document is added to Challenges: creates its Leaderboards document with the creator
//   (groupAdmin) as participant, sets the challenge's leaderboardId and adds the challenge to the
//   creator's profile.
package com.google.firebase.functions;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudBackend {
    /** Trigger for documents added to a collection. */
    public static void documentAdded(FirebaseFirestore firestore, DocumentReference document) {
        if (document.getPath().startsWith("Challenges/")) {
            challengeCreated(firestore, document);
        }
    }

    Object call(String name, Map<String, Object> data) throws FirebaseFunctionsException {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            throw new FirebaseFunctionsException("Not signed in.", FirebaseFunctionsException.Code.UNAUTHENTICATED);
        }
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        String uid = user.getUid();
        switch (name) {
            case "joinChallenge": {
                String challengeId = (String) data.get("challengeId");
                String leaderboardId = leaderboardOf(firestore, challengeId);
                addParticipant(firestore, leaderboardId, challengeId, uid);
                return null;
            }
            case "leaveChallenge": {
                String challengeId = (String) data.get("challengeId");
                String leaderboardId = (String) data.get("leaderboardId");
                firestore.document("Leaderboards/" + leaderboardId).update("participants." + uid, FieldValue.delete());
                DocumentReference profile = firestore.document("Profiles/" + uid);
                List<Object> challenges = challengesOf(firestore, uid);
                challenges.remove(challengeId);
                profile.update("challenges", challenges);
                return null;
            }
            case "updateProfileInLeaderboards": {
                DocumentReference profile = firestore.document("Profiles/" + uid);
                profile.update("name", data.get("name"), "profilePictureUrl", data.get("url"));
                for (Object challengeId : challengesOf(firestore, uid)) {
                    String leaderboardId = leaderboardOf(firestore, (String) challengeId);
                    firestore.document("Leaderboards/" + leaderboardId).update(
                            "participants." + uid + ".name", data.get("name"),
                            "participants." + uid + ".profilePictureUrl", data.get("url"));
                }
                return null;
            }
            default:
                throw new FirebaseFunctionsException("No function " + name, FirebaseFunctionsException.Code.NOT_FOUND);
        }
    }

    private static void challengeCreated(FirebaseFirestore firestore, DocumentReference challenge) {
        Map<String, Object> data = firestore.document(challenge.getPath()).get().getResult().getData();
        if (data == null) {
            return;
        }
        String creator = (String) data.get("groupAdmin");
        DocumentReference leaderboard = firestore.collection("Leaderboards").document();
        Map<String, Object> leaderboardData = new HashMap<>();
        leaderboardData.put("challengeId", challenge.getId());
        leaderboardData.put("participants", new HashMap<String, Object>());
        leaderboard.set(leaderboardData);
        challenge.update("leaderboardId", leaderboard.getId());
        if (creator != null) {
            addParticipant(firestore, leaderboard.getId(), challenge.getId(), creator);
        }
    }

    private static void addParticipant(FirebaseFirestore firestore, String leaderboardId, String challengeId, String uid) {
        Map<String, Object> profile = firestore.document("Profiles/" + uid).get().getResult().getData();
        Map<String, Object> participant = new HashMap<>();
        participant.put("name", profile == null ? null : profile.get("name"));
        participant.put("profilePictureUrl", profile == null ? null : profile.get("profilePictureUrl"));
        participant.put("currentSteps", 0L);
        participant.put("lastUpdate", FieldValue.serverTimestamp());
        participant.put("status", "joined");
        firestore.document("Leaderboards/" + leaderboardId).update("participants." + uid, participant);
        if (profile != null) {
            List<Object> challenges = challengesOf(firestore, uid);
            if (!challenges.contains(challengeId)) {
                challenges.add(challengeId);
            }
            firestore.document("Profiles/" + uid).update("challenges", challenges);
        }
    }

    private static String leaderboardOf(FirebaseFirestore firestore, String challengeId) throws FirebaseFunctionsException {
        Map<String, Object> challenge = firestore.document("Challenges/" + challengeId).get().getResult().getData();
        if (challenge == null || challenge.get("leaderboardId") == null) {
            throw new FirebaseFunctionsException("No challenge " + challengeId, FirebaseFunctionsException.Code.NOT_FOUND);
        }
        return (String) challenge.get("leaderboardId");
    }

    private static List<Object> challengesOf(FirebaseFirestore firestore, String uid) {
        Map<String, Object> profile = firestore.document("Profiles/" + uid).get().getResult().getData();
        Object challenges = profile == null ? null : profile.get("challenges");
        return challenges instanceof List ? new ArrayList<>((List<Object>) challenges) : new ArrayList<>();
    }
}
