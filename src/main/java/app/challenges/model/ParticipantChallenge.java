package app.challenges.model;

import com.google.firebase.firestore.Exclude;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticipantChallenge
        extends ModelBase {
    /**
     * participants and participantsById hold the same Participant objects.
     */
    public List<Participant> participants = new ArrayList<>();
    public Map<String, Participant> participantsById = new HashMap<>();
    public String challengeId;

    public ParticipantChallenge() {

    }

    @Override
    public void populate(String pushId, Map<String, Object> map) {
        this.id = pushId;
        this.challengeId = (String) map.get("challengeId");
        Map<String, Object> pps = null;
        // A missing or non-map "participants" value leaves both collections empty.
        if (map.get("participants") instanceof Map) {
            pps = (Map<String, Object>) map.get("participants");
        }
        this.participants.clear();
        this.participantsById.clear();
        if (pps != null) {
            for (String key : pps.keySet()) {
                Participant p = new Participant();
                Map<String, Object> mapPart = null;
                if (pps.get(key) instanceof Map) {
                    mapPart = (Map<String, Object>) pps.get(key);
                }
                // The map key becomes the participant's id.
                p.populate(key, mapPart);
                this.participants.add(p);
                this.participantsById.put(p.id, p);
            }
        }
    }

    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("challengeId", this.challengeId);
        HashMap<String, Object> participantsMap = new HashMap<>();
        for (Participant p : participants) {
            // Entries are keyed by id, so two participants with the same id keep only the last.
            // participantsById is not read here.
            participantsMap.put(p.id, p.toMap());
        }
        map.put("participants", participantsMap);
        return map;
    }

    @Exclude
    public boolean isEmpty() {
        // True only when there are no participants and both challengeId and id are null.
        return this.participants.size() == 0 && this.challengeId == null && this.id == null;
    }
}
