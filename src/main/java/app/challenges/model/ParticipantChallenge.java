/*
 * Groups a challenge's participants from one document whose "participants" field maps each
 * participant id to that participant's fields. populate rebuilds both a list and an id index from
 * that nested map, and toMap writes them back in the same shape.
 */
package app.challenges.model;

import com.google.firebase.firestore.Exclude;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticipantChallenge
        extends ModelBase {
    public List<Participant> participants = new ArrayList<>();
    public Map<String, Participant> participantsById = new HashMap<>();
    public String challengeId;

    public ParticipantChallenge() {

    }

    @Override
    public void populate(String pushId, Map<String, Object> map) {
        this.id = pushId;
        this.challengeId = (String) map.get("challengeId");
        Map<String, Object> participantsMap = null;
        if (map.get("participants") instanceof Map) {
            participantsMap = (Map<String, Object>) map.get("participants");
        }
        // Both collections are cleared before filling, so repopulating replaces entries rather
        // than appending. A missing or non-map "participants" field leaves them empty.
        this.participants.clear();
        this.participantsById.clear();
        if (participantsMap != null) {
            for (String key : participantsMap.keySet()) {
                Participant participant = new Participant();
                Map<String, Object> mapPart = null;
                if (participantsMap.get(key) instanceof Map) {
                    mapPart = (Map<String, Object>) participantsMap.get(key);
                }
                // Each key becomes the participant's id, so participantsById stays keyed exactly
                // like the stored map.
                participant.populate(key, mapPart);
                this.participants.add(participant);
                this.participantsById.put(participant.id, participant);
            }
        }
    }

    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("challengeId", this.challengeId);
        HashMap<String, Object> participantsMap = new HashMap<>();
        // Built from the list rather than the index; if participants share an id, the last one in
        // the list wins.
        for (Participant p : participants) {
            participantsMap.put(p.id, p.toMap());
        }
        map.put("participants", participantsMap);
        return map;
    }

    @Exclude
    public boolean isEmpty() {
        // True only for an object never filled; e.g. a fresh instance gives true, but an empty
        // participant map with a challengeId gives false.
        return this.participants.size() == 0 && this.challengeId == null && this.id == null;
    }
}
