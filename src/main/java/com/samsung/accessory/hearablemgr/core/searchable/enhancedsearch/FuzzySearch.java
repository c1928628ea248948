/*
 * Matches a user query against text in two ways. searchUnordered lowercases the query and each
 * element's text from the SearchAdapter. It asks LevenshteinSearch for the closest substring match
 * and keeps elements whose edit distance is under a fifth of the query length, in the collection's
 * iteration order and unsorted. findCandidate picks the word to search for: an exact or contained
 * match in the word list, the Katakana form of a Hiragana query, or a word one edit away flagged
 * as a typo. Otherwise it returns the query itself flagged for fuzzy search.
 */
package com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import android.util.Log;

public class FuzzySearch {

    /**
     * Queries shorter than 3 characters never get a substring result, so they always return an
     * empty list; n and m are passed on as the lengths LevenshteinSearch sizes its table with.
     */
    public static <T> List<ResultWrapper<T>> searchUnordered(String query,
                                                             Collection<T> from,
                                                             SearchAdapter<T> searchAdapter) {
        List<ResultWrapper<T>> result = new ArrayList<>();

        int m = query.length();
        String q = query.toLowerCase();
        for (T c : from) {
            float distance = 0;
            String content = searchAdapter.convertToString(c).toLowerCase();
            LevenshteinSearch.Result resultSubString = null;
            int n = content.length();

            if (m >= 3)
                resultSubString = LevenshteinSearch.editDistanceSubstring(content, q, n, m);

            if (resultSubString != null) {
                distance = resultSubString.distance;
                // Worked threshold: a 5-character query needs distance 0 because 1/5 is not below
                // 0.2, a 6-character query allows one edit (1/6 is about 0.17), and two edits need
                // 11 or more characters.
                if (distance / (float) m < 0.2)
                    result.add(new ResultWrapper<>(c, content, Math.round(distance),
                            resultSubString.kmpIndex));
            }

        }
        return result;
    }

    public static class CandidateWord {
        public String query;
        public boolean typoError;
        public boolean fuzzySearch;

        public CandidateWord(String query, boolean typoError, boolean fuzzySearch) {
            this.query = query;
            this.typoError = typoError;
            this.fuzzySearch = fuzzySearch;
        }

        public boolean isTypoError() {
            return typoError;
        }

        public String getQuery() {
            return query;
        }

        public boolean isFuzzySearch() {
            return fuzzySearch;
        }

        @Override
        public String toString() {
            return "CandidateWord{" +
                    "query='" + query + '\'' +
                    ", typoError=" + typoError +
                    ", fuzzySearch=" + fuzzySearch +
                    '}';
        }
    }

    /**
     * Checks run in a fixed order and the first hit returns: exact membership, then containment in
     * any word, then the typo candidate. Words are scanned in HashSet iteration order, so when
     * several words are one edit away, which one is kept cannot be predicted.
     */
    public static <T> CandidateWord findCandidate(String query, HashSet<String> wordList) {
        Log.i("Berry_[SEARCH]_FuzzySearch", "word list size " + wordList.size());

        int m = query.length();
        String q = query.toLowerCase();
        String katakana;

        List<String> candidate = new ArrayList<>();
        // Taken only when the default locale language is Japanese and the query starts with
        // Hiragana; this branch has no typo step, so a miss ends as a fuzzy search on the
        // lowercased query.
        if (JapaneseCharacter.isHiraganaLanguage(q)) {
            katakana = JapaneseCharacter.convertHiraganaToKatakana(q).toLowerCase();
            if (wordList.contains(q))
                return new CandidateWord(q, false, false);

            if (wordList.contains(katakana))
                return new CandidateWord(katakana, false, false);

            for (String word : wordList) {
                if (word.contains(q)) {
                    candidate.clear();
                    return new CandidateWord(q, false, false);
                } else if (word.contains(katakana)) {
                    candidate.clear();
                    return new CandidateWord(katakana, false, false);
                }
            }
        } else {
            if (wordList.contains(q))
                return new CandidateWord(q, false, false);

            for (String word : wordList) {
                if (word.contains(q)) {
                    candidate.clear();
                    return new CandidateWord(q, false, false);
                }
                // Only the first word found at distance exactly 1 is kept; the scan still goes on,
                // and a later word containing the query wins over that candidate.
                if (candidate.isEmpty()) {
                    int n = word.length();
                    int distance = LevenshteinSearch.editDistAbs(word, q, n, m);
                    if (distance == 1)
                        candidate.add(word);
                }
            }
        }

        if (!candidate.isEmpty()) {
            return new CandidateWord(candidate.get(0), true, false);
        } else {
            return new CandidateWord(q, false, true);
        }
    }
}
