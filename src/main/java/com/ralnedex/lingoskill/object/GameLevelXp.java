/*
 * Holds one progress record: an id plus a level and an XP counter for each game type. Callers
 * either use the per-field accessors or go through getGameTypeLevel, getGameTypeXp and their
 * two-argument setters. Those four methods map a numeric game-type code from GAME to the matching
 * field and throw IllegalArgumentException for a code they do not handle. Level fields start at 1
 * and XP fields at 0. Some getters also substitute those defaults for a null field, while others
 * return the stored value as is.
 */
package com.ralnedex.lingoskill.object;

import com.ralnedex.lingoskill.unity.constance.GAME;

public class GameLevelXp {
    /**
     * Every level field starts at 1 and every XP field at 0, so an object from the no-argument
     * constructor reads as a fresh record even through the getters that do no null check. The
     * constructor with arguments overwrites these defaults with whatever it is given, null
     * included.
     */
    public Long auxiliaryGameLevel = 1L;
    public Long auxiliaryGameXp = 0L;
    public Long ctoneGameLevel = 1L;
    public Long ctoneGameXp = 0L;
    public Long ctthreeGameLevel = 1L;
    public Long ctthreeGameXp = 0L;
    public Long cttwoGameLevel = 1L;
    public Long cttwoGameXp = 0L;
    public Long genderGameLevel = 1L;
    public Long genderGameXp = 0L;
    public Long grammarGameLevel = 1L;
    public Long grammarGameXp = 0L;
    /**
     * The only field with no default; it stays null until passed to the constructor or set.
     */
    public Long id;
    public Long phraseGameLevel = 1L;
    public Long phraseGameXp = 0L;
    public Long sentenceGameLevel = 1L;
    public Long sentenceGameXp = 0L;
    /**
     * Verb has an XP field but no level field, which is why GAME_VERB appears only in the XP
     * dispatch methods.
     */
    public Long verbGameXp = 0L;
    /**
     * No game code maps to the wordGameFour pair in the four by-type methods, so these two fields
     * are read and written only through their own accessors and the constructor.
     */
    public Long wordGameFourLevel = 1L;
    public Long wordGameFourXp = 0L;
    public Long wordGameOneLevel = 1L;
    public Long wordGameOneXp = 0L;
    public Long wordGameThreeLevel = 1L;
    public Long wordGameThreeXp = 0L;
    public Long wordGameTwoLevel = 1L;
    public Long wordGameTwoXp = 0L;

    /**
     * Parameter order differs from field order: each game's XP comes before its level, and
     * verbGameXp sits between grammarGameXp and grammarGameLevel. Because every parameter is a
     * Long, passing arguments in field order would still compile but swap values silently.
     */
    public GameLevelXp(Long id, Long wordGameOneXp, Long wordGameOneLevel, Long wordGameTwoXp, Long wordGameTwoLevel, Long wordGameThreeXp, Long wordGameThreeLevel, Long wordGameFourXp, Long wordGameFourLevel, Long grammarGameXp, Long verbGameXp, Long grammarGameLevel, Long auxiliaryGameXp, Long auxiliaryGameLevel, Long phraseGameXp, Long phraseGameLevel, Long sentenceGameXp, Long sentenceGameLevel, Long genderGameXp, Long genderGameLevel, Long ctoneGameXp, Long ctoneGameLevel, Long cttwoGameXp, Long cttwoGameLevel, Long ctthreeGameXp, Long ctthreeGameLevel) {
        this.id = id;
        this.wordGameOneXp = wordGameOneXp;
        this.wordGameOneLevel = wordGameOneLevel;
        this.wordGameTwoXp = wordGameTwoXp;
        this.wordGameTwoLevel = wordGameTwoLevel;
        this.wordGameThreeXp = wordGameThreeXp;
        this.wordGameThreeLevel = wordGameThreeLevel;
        this.wordGameFourXp = wordGameFourXp;
        this.wordGameFourLevel = wordGameFourLevel;
        this.grammarGameXp = grammarGameXp;
        this.verbGameXp = verbGameXp;
        this.grammarGameLevel = grammarGameLevel;
        this.auxiliaryGameXp = auxiliaryGameXp;
        this.auxiliaryGameLevel = auxiliaryGameLevel;
        this.phraseGameXp = phraseGameXp;
        this.phraseGameLevel = phraseGameLevel;
        this.sentenceGameXp = sentenceGameXp;
        this.sentenceGameLevel = sentenceGameLevel;
        this.genderGameXp = genderGameXp;
        this.genderGameLevel = genderGameLevel;
        this.ctoneGameXp = ctoneGameXp;
        this.ctoneGameLevel = ctoneGameLevel;
        this.cttwoGameXp = cttwoGameXp;
        this.cttwoGameLevel = cttwoGameLevel;
        this.ctthreeGameXp = ctthreeGameXp;
        this.ctthreeGameLevel = ctthreeGameLevel;
    }

    /**
     * Leaves every field at its declared default: levels 1, XP 0, id null.
     */
    public GameLevelXp() {
    }

    public Long getAuxiliaryGameLevel() {
        // A null field reads as level 1, matching the field default. With a Long and a long
        // operand the conditional is a long expression that is boxed again on return. The field is
        // unboxed only on the non-null branch, so a null field cannot throw here.
        return this.auxiliaryGameLevel == null ? Long.valueOf(1) : this.auxiliaryGameLevel.longValue();
    }

    public Long getAuxiliaryGameXp() {
        // A null field reads as 0, so callers can add to the result without their own null check.
        return this.auxiliaryGameXp == null ? Long.valueOf(0) : this.auxiliaryGameXp.longValue();
    }

    public Long getCtoneGameLevel() {
        return this.ctoneGameLevel == null ? Long.valueOf(1) : this.ctoneGameLevel.longValue();
    }

    public Long getCtoneGameXp() {
        return this.ctoneGameXp == null ? Long.valueOf(0) : this.ctoneGameXp.longValue();
    }

    public Long getCtthreeGameLevel() {
        return this.ctthreeGameLevel == null ? Long.valueOf(1) : this.ctthreeGameLevel.longValue();
    }

    public Long getCtthreeGameXp() {
        return this.ctthreeGameXp == null ? Long.valueOf(0) : this.ctthreeGameXp.longValue();
    }

    public Long getCttwoGameLevel() {
        return this.cttwoGameLevel == null ? Long.valueOf(1) : this.cttwoGameLevel.longValue();
    }

    public Long getCttwoGameXp() {
        return this.cttwoGameXp == null ? Long.valueOf(0) : this.cttwoGameXp.longValue();
    }

    /**
     * Tests the code against each GAME constant in turn and delegates to that game's level getter;
     * the first match wins. For example, the value of GAME.GAME_SPELL returns
     * getWordGameTwoLevel(). GAME_VERB has no branch here, so it ends at the throw along with any
     * other unmatched code.
     */
    public Long getGameTypeLevel(long gameType) {
        if (gameType == GAME.GAME_LISTEN.longValue()) {
            // For listen, spell, choose and grammar the delegated getters return the raw field, so
            // this method can return null if null was stored. The other branches fall back to 1.
            return getWordGameOneLevel();
        }
        if (gameType == GAME.GAME_SPELL.longValue()) {
            return getWordGameTwoLevel();
        }
        if (gameType == GAME.GAME_CHOOSE.longValue()) {
            return getWordGameThreeLevel();
        }
        if (gameType == GAME.GAME_GRAMMAR.longValue()) {
            return getGrammarGameLevel();
        }
        if (gameType == GAME.GAME_AUXILIARY.longValue()) {
            return getAuxiliaryGameLevel();
        }
        if (gameType == GAME.GAME_PHRASE.longValue()) {
            return getPhraseGameLevel();
        }
        if (gameType == GAME.GAME_SENTENCE.longValue()) {
            return getSentenceGameLevel();
        }
        if (gameType == GAME.GAME_GENDER.longValue()) {
            return getGenderGameLevel();
        }
        if (gameType == GAME.GAME_CTONE.longValue()) {
            return getCtoneGameLevel();
        }
        if (gameType == GAME.GAME_CTTWO.longValue()) {
            return getCttwoGameLevel();
        }
        if (gameType == GAME.GAME_CTTHREE.longValue()) {
            return getCtthreeGameLevel();
        }
        // Thrown without a message, so the caller learns only that the code was unmatched.
        throw new IllegalArgumentException();
    }

    /**
     * Uses the same dispatch order as getGameTypeLevel, plus a GAME_VERB branch because verb keeps
     * XP without a level.
     */
    public Long getGameTypeXp(long gameType) {
        if (gameType == GAME.GAME_LISTEN.longValue()) {
            // Listen, spell, choose, grammar and verb delegate to unguarded getters and can yield
            // null. The remaining branches fall back to 0.
            return getWordGameOneXp();
        }
        if (gameType == GAME.GAME_SPELL.longValue()) {
            return getWordGameTwoXp();
        }
        if (gameType == GAME.GAME_CHOOSE.longValue()) {
            return getWordGameThreeXp();
        }
        if (gameType == GAME.GAME_GRAMMAR.longValue()) {
            return getGrammarGameXp();
        }
        if (gameType == GAME.GAME_VERB.longValue()) {
            return getVerbGameXp();
        }
        if (gameType == GAME.GAME_AUXILIARY.longValue()) {
            return getAuxiliaryGameXp();
        }
        if (gameType == GAME.GAME_PHRASE.longValue()) {
            return getPhraseGameXp();
        }
        if (gameType == GAME.GAME_SENTENCE.longValue()) {
            return getSentenceGameXp();
        }
        if (gameType == GAME.GAME_GENDER.longValue()) {
            return getGenderGameXp();
        }
        if (gameType == GAME.GAME_CTONE.longValue()) {
            return getCtoneGameXp();
        }
        if (gameType == GAME.GAME_CTTWO.longValue()) {
            return getCttwoGameXp();
        }
        if (gameType == GAME.GAME_CTTHREE.longValue()) {
            return getCtthreeGameXp();
        }
        throw new IllegalArgumentException();
    }

    /**
     * Same null-to-1 fallback as the other guarded level getters.
     */
    public Long getGenderGameLevel() {
        return this.genderGameLevel == null ? Long.valueOf(1) : this.genderGameLevel.longValue();
    }

    public Long getGenderGameXp() {
        return this.genderGameXp == null ? Long.valueOf(0) : this.genderGameXp.longValue();
    }

    /**
     * Returns the field unguarded. If null was stored, the result is null and unboxing it into a
     * long throws NullPointerException.
     */
    public Long getGrammarGameLevel() {
        return this.grammarGameLevel;
    }

    public Long getGrammarGameXp() {
        return this.grammarGameXp;
    }

    public Long getId() {
        return this.id;
    }

    public Long getPhraseGameLevel() {
        return this.phraseGameLevel == null ? Long.valueOf(1) : this.phraseGameLevel.longValue();
    }

    public Long getPhraseGameXp() {
        return this.phraseGameXp == null ? Long.valueOf(0) : this.phraseGameXp.longValue();
    }

    public Long getSentenceGameLevel() {
        return this.sentenceGameLevel == null ? Long.valueOf(1) : this.sentenceGameLevel.longValue();
    }

    public Long getSentenceGameXp() {
        return this.sentenceGameXp == null ? Long.valueOf(0) : this.sentenceGameXp.longValue();
    }

    /**
     * Unguarded like the grammar and word-game getters; null passes straight through.
     */
    public Long getVerbGameXp() {
        return this.verbGameXp;
    }

    public Long getWordGameFourLevel() {
        return this.wordGameFourLevel;
    }

    public Long getWordGameFourXp() {
        return this.wordGameFourXp;
    }

    /**
     * Unguarded. This is what getGameTypeLevel returns for GAME_LISTEN, so a stored null reaches
     * callers of the by-type method too.
     */
    public Long getWordGameOneLevel() {
        return this.wordGameOneLevel;
    }

    public Long getWordGameOneXp() {
        return this.wordGameOneXp;
    }

    public Long getWordGameThreeLevel() {
        return this.wordGameThreeLevel;
    }

    public Long getWordGameThreeXp() {
        return this.wordGameThreeXp;
    }

    public Long getWordGameTwoLevel() {
        return this.wordGameTwoLevel;
    }

    public Long getWordGameTwoXp() {
        return this.wordGameTwoXp;
    }

    /**
     * Accepts null. getAuxiliaryGameLevel then reports 1, while the public field itself still
     * holds null.
     */
    public void setAuxiliaryGameLevel(Long auxiliaryGameLevel) {
        this.auxiliaryGameLevel = auxiliaryGameLevel;
    }

    public void setAuxiliaryGameXp(Long auxiliaryGameXp) {
        this.auxiliaryGameXp = auxiliaryGameXp;
    }

    public void setCtoneGameLevel(Long ctoneGameLevel) {
        this.ctoneGameLevel = ctoneGameLevel;
    }

    public void setCtoneGameXp(Long ctoneGameXp) {
        this.ctoneGameXp = ctoneGameXp;
    }

    public void setCtthreeGameLevel(Long ctthreeGameLevel) {
        this.ctthreeGameLevel = ctthreeGameLevel;
    }

    public void setCtthreeGameXp(Long ctthreeGameXp) {
        this.ctthreeGameXp = ctthreeGameXp;
    }

    public void setCttwoGameLevel(Long cttwoGameLevel) {
        this.cttwoGameLevel = cttwoGameLevel;
    }

    public void setCttwoGameXp(Long cttwoGameXp) {
        this.cttwoGameXp = cttwoGameXp;
    }

    /**
     * Boxes a primitive, so this path never stores null. It uses the same codes and order as
     * getGameTypeLevel, so a level written for a code is read back by that code. GAME_VERB and
     * unknown codes throw before any field changes. There is no range check: 0 or a negative level
     * is stored as given.
     */
    public void setGameTypeLevel(long gameType, long level) {
        if (gameType == GAME.GAME_LISTEN.longValue()) {
            this.wordGameOneLevel = Long.valueOf(level);
        } else if (gameType == GAME.GAME_SPELL.longValue()) {
            this.wordGameTwoLevel = Long.valueOf(level);
        } else if (gameType == GAME.GAME_CHOOSE.longValue()) {
            this.wordGameThreeLevel = Long.valueOf(level);
        } else if (gameType == GAME.GAME_GRAMMAR.longValue()) {
            this.grammarGameLevel = Long.valueOf(level);
        } else if (gameType == GAME.GAME_AUXILIARY.longValue()) {
            this.auxiliaryGameLevel = Long.valueOf(level);
        } else if (gameType == GAME.GAME_PHRASE.longValue()) {
            this.phraseGameLevel = Long.valueOf(level);
        } else if (gameType == GAME.GAME_SENTENCE.longValue()) {
            this.sentenceGameLevel = Long.valueOf(level);
        } else if (gameType == GAME.GAME_GENDER.longValue()) {
            this.genderGameLevel = Long.valueOf(level);
        } else if (gameType == GAME.GAME_CTONE.longValue()) {
            this.ctoneGameLevel = Long.valueOf(level);
        } else if (gameType == GAME.GAME_CTTWO.longValue()) {
            this.cttwoGameLevel = Long.valueOf(level);
        } else if (gameType == GAME.GAME_CTTHREE.longValue()) {
            this.ctthreeGameLevel = Long.valueOf(level);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Replaces the stored XP rather than adding to it, so callers pass the new total. For example,
     * with 40 stored and 15 earned, pass 55; passing 15 would leave the record at 15. Unlike
     * setGameTypeLevel, this accepts GAME_VERB and writes verbGameXp.
     */
    public void setGameTypeXp(long gameType, long xp) {
        if (gameType == GAME.GAME_LISTEN.longValue()) {
            this.wordGameOneXp = Long.valueOf(xp);
        } else if (gameType == GAME.GAME_SPELL.longValue()) {
            this.wordGameTwoXp = Long.valueOf(xp);
        } else if (gameType == GAME.GAME_CHOOSE.longValue()) {
            this.wordGameThreeXp = Long.valueOf(xp);
        } else if (gameType == GAME.GAME_GRAMMAR.longValue()) {
            this.grammarGameXp = Long.valueOf(xp);
        } else if (gameType == GAME.GAME_VERB.longValue()) {
            this.verbGameXp = Long.valueOf(xp);
        } else if (gameType == GAME.GAME_AUXILIARY.longValue()) {
            this.auxiliaryGameXp = Long.valueOf(xp);
        } else if (gameType == GAME.GAME_PHRASE.longValue()) {
            this.phraseGameXp = Long.valueOf(xp);
        } else if (gameType == GAME.GAME_SENTENCE.longValue()) {
            this.sentenceGameXp = Long.valueOf(xp);
        } else if (gameType == GAME.GAME_GENDER.longValue()) {
            this.genderGameXp = Long.valueOf(xp);
        } else if (gameType == GAME.GAME_CTONE.longValue()) {
            this.ctoneGameXp = Long.valueOf(xp);
        } else if (gameType == GAME.GAME_CTTWO.longValue()) {
            this.cttwoGameXp = Long.valueOf(xp);
        } else if (gameType == GAME.GAME_CTTHREE.longValue()) {
            this.ctthreeGameXp = Long.valueOf(xp);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public void setGenderGameLevel(Long genderGameLevel) {
        this.genderGameLevel = genderGameLevel;
    }

    public void setGenderGameXp(Long genderGameXp) {
        this.genderGameXp = genderGameXp;
    }

    /**
     * Accepts null. Unlike the guarded games, getGrammarGameLevel and getGameTypeLevel for
     * GAME_GRAMMAR then return null instead of 1.
     */
    public void setGrammarGameLevel(Long grammarGameLevel) {
        this.grammarGameLevel = grammarGameLevel;
    }

    /**
     * Accepts null, which getGrammarGameXp and getGameTypeXp pass through unchanged.
     */
    public void setGrammarGameXp(Long grammarGameXp) {
        this.grammarGameXp = grammarGameXp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPhraseGameLevel(Long phraseGameLevel) {
        this.phraseGameLevel = phraseGameLevel;
    }

    public void setPhraseGameXp(Long phraseGameXp) {
        this.phraseGameXp = phraseGameXp;
    }

    public void setSentenceGameLevel(Long sentenceGameLevel) {
        this.sentenceGameLevel = sentenceGameLevel;
    }

    public void setSentenceGameXp(Long sentenceGameXp) {
        this.sentenceGameXp = sentenceGameXp;
    }

    /**
     * Accepts null; the verb XP getter has no fallback to 0.
     */
    public void setVerbGameXp(Long verbGameXp) {
        this.verbGameXp = verbGameXp;
    }

    public void setWordGameFourLevel(Long wordGameFourLevel) {
        this.wordGameFourLevel = wordGameFourLevel;
    }

    public void setWordGameFourXp(Long wordGameFourXp) {
        this.wordGameFourXp = wordGameFourXp;
    }

    /**
     * Accepts null, which getGameTypeLevel for GAME_LISTEN then returns as is. setGameTypeLevel
     * cannot store null here because it takes a primitive.
     */
    public void setWordGameOneLevel(Long wordGameOneLevel) {
        this.wordGameOneLevel = wordGameOneLevel;
    }

    public void setWordGameOneXp(Long wordGameOneXp) {
        this.wordGameOneXp = wordGameOneXp;
    }

    public void setWordGameThreeLevel(Long wordGameThreeLevel) {
        this.wordGameThreeLevel = wordGameThreeLevel;
    }

    public void setWordGameThreeXp(Long wordGameThreeXp) {
        this.wordGameThreeXp = wordGameThreeXp;
    }

    public void setWordGameTwoLevel(Long wordGameTwoLevel) {
        this.wordGameTwoLevel = wordGameTwoLevel;
    }

    public void setWordGameTwoXp(Long wordGameTwoXp) {
        this.wordGameTwoXp = wordGameTwoXp;
    }
}
