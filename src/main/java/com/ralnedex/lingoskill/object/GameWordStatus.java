/*
 * Holds one learner's study state for a single game item and converts it to and from a
 * colon-separated text record. GameWordStatusDao builds it with the seven-argument constructor
 * when reading rows; the record constructor and toRecord cover the text form, and equality rests
 * on id alone.
 */
package com.ralnedex.lingoskill.object;

/**
 * One learner record for one game item: id "<lang>-<game>-<itemId>" (verbs
 * "<lang>-<tense>-<displace>-<wordId>-<type>"). The server keeps it as a ':'-joined record of the
 * seven fields in constructor order.
 */
public class GameWordStatus {
    public String id;
    public Long lastStudyTime;
    public Integer lastStatus;
    public Long level;
    public Long wrongCount;
    public Long correctCount;
    public String lastThreeResult;

    public GameWordStatus() {
    }

    public GameWordStatus(String id, Long lastStudyTime, Integer lastStatus, Long level, Long wrongCount, Long correctCount, String lastThreeResult) {
        this.id = id;
        this.lastStudyTime = lastStudyTime;
        this.lastStatus = lastStatus;
        this.level = level;
        this.wrongCount = wrongCount;
        this.correctCount = correctCount;
        this.lastThreeResult = lastThreeResult;
    }

    /** Parses a server record; missing or empty fields read as 0 / "". */
    public GameWordStatus(String record) {
        // A limit of -1 keeps trailing empty fields: "a:1:2:3:4:5:" gives seven fields with f[6]
        // empty, where the default split would drop it and return six.
        String[] f = record.split(":", -1);
        this.id = f[0];
        this.lastStudyTime = longAt(f, 1);
        // The cast keeps only the low 32 bits, so a value past the int range changes, e.g.
        // 4294967297 becomes 1.
        this.lastStatus = (int) longAt(f, 2);
        this.level = longAt(f, 3);
        this.wrongCount = longAt(f, 4);
        this.correctCount = longAt(f, 5);
        this.lastThreeResult = f.length > 6 ? f[6] : "";
    }

    /**
     * Catching RuntimeException covers both a missing index and unparsable text such as "" or
     * "null", so either yields 0.
     */
    private static long longAt(String[] fields, int index) {
        try {
            return Long.parseLong(fields[index]);
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public String toRecord() {
        // Null Long or Integer fields print as "null", which longAt reads back as 0;
        // lastThreeResult must hold no ':', since parsing keeps only f[6].
        return id + ":" + lastStudyTime + ":" + lastStatus + ":" + level + ":" + wrongCount + ":" + correctCount + ":" + (lastThreeResult == null ? "" : lastThreeResult);
    }

    @Override
    public boolean equals(Object obj) {
        // Only id is compared, so two states of the same item with different counts count as
        // equal; hashCode follows the same rule.
        return obj instanceof GameWordStatus && id != null && id.equals(((GameWordStatus) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getLastStudyTime() {
        return lastStudyTime;
    }

    public void setLastStudyTime(Long lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

    public Integer getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(Integer lastStatus) {
        this.lastStatus = lastStatus;
    }

    public Long getLevel() {
        return level;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public Long getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(Long wrongCount) {
        this.wrongCount = wrongCount;
    }

    public Long getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(Long correctCount) {
        this.correctCount = correctCount;
    }

    public String getLastThreeResult() {
        return lastThreeResult;
    }

    public void setLastThreeResult(String lastThreeResult) {
        this.lastThreeResult = lastThreeResult;
    }
}
