/*
 * Computes edit distances with a dynamic programming table in which swapping two adjacent
 * characters costs one edit, like an insertion, deletion or substitution. editDistanceSubstring
 * measures how cheaply the query fits anywhere inside the content, while editDistAbs compares the
 * two whole strings.
 */
package com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch;

public class LevenshteinSearch {

    /**
     * 예) applejuice vs appl => 0 return.
     * searchTxt 가 들어있으면 0, searchTxt가 item 에 포함되어있으면 0이 된다.
     */
    public static Result editDistanceSubstring(String content, String query, int n, int m) {
        // n and m must be the lengths of content and query. The best score starts at 1000 with
        // kmpIndex n, and is returned unchanged when either length is 0, because the loops then
        // never reach j == m.
        final Result bestResult = new Result();

        bestResult.distance = 1000;
        bestResult.kmpIndex = n;

        final int[][] D = new int[n+1][m+1];

        // initialize
        for (int i = 0; i <= n; ++i)
            D[i][0] = 0; // free between-positions. sub string 의 장점 이용

        // A query prefix of length i against no content costs i insertions.
        for (int i = 0; i <= m; ++i)
            D[0][i] = (int)Math.round(1 * (i));

        // editDistance iteration start.
        for (int i = 1; i <= n; ++i) {
            char c1 = content.charAt(i-1);

            for (int j = 1; j <= m; ++j) {
                char c2 = query.charAt(j-1);

                if (c1 == c2) {
                    D[i][j] = D[i-1][j-1];
                } else {
                    // adjacent transposition
                    if (i > 1 && j > 1 && c1 == query.charAt(j-2) && c2 == content.charAt(i-2))
                        D[i][j] = Math.min(D[i-2][j-2], Math.min(D[i][j-1], D[i-1][j])) + 1;
                    else
                        D[i][j] = Math.min(D[i-1][j-1] + 1, Math.min(D[i][j-1] + 1, D[i-1][j] + 1));
                }

                // Cell (i, m) is the cost of the whole query ending at content position i, so
                // kmpIndex is the exclusive end of the best match, 4 for applejuice and appl. The
                // strict less-than keeps the earliest end among equal scores.
                if (j == m) {
                    if (D[i][j] < bestResult.distance) {
                        bestResult.distance = D[i][j];
                        bestResult.kmpIndex = i;
                    }
                }
            }
        }

        return bestResult;
    }

    // return only Levenshtein distance.
    public static int editDistAbs(String content, String query, int n, int m) {
        final int[][] D = new int[n+1][m+1];

        // Unlike the substring variant, each skipped leading content character costs one deletion
        // here; apple against aple gives 1.
        for (int i = 0; i <= n; ++i)
            D[i][0] = i;

        for (int i = 0; i <= m; ++i)
            D[0][i] = i;

        for (int i = 1; i <= n; ++i) {
            char c1 = content.charAt(i-1);

            for (int j = 1; j <= m; ++j) {
                char c2 = query.charAt(j-1);

                if (c1 == c2) {
                    D[i][j] = D[i-1][j-1];
                } else {
                    // adjacent transposition
                    if (i > 1 && j > 1 && c1 == query.charAt(j-2) && c2 == content.charAt(i-2))
                        D[i][j] = Math.min(D[i-2][j-2], Math.min(D[i][j-1], D[i-1][j])) + 1;
                    else
                        D[i][j] = Math.min(D[i-1][j-1] + 1, Math.min(D[i][j-1] + 1, D[i-1][j] + 1));
                }
            }
        }

        return D[n][m];
    }

    /**
     * Best substring match: distance is the edit count and kmpIndex the content position just past
     * the match.
     */
    public static class Result {
        public int distance;
        public int kmpIndex;
    }
}
