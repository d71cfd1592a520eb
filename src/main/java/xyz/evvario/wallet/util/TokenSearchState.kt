/*
 * Holds the last published rows and a lowercased query. begin() hands out a generation number
 * before a load, and publish() keeps the loaded list only if no later begin() or clear() has moved
 * that number; otherwise it returns null.
 */
package xyz.evvario.wallet.util

/** Serialises a token refresh with search text so any older snapshot is always discarded. */
internal class TokenSearchState<T>(private val searchable: (T) -> String) {
    private var generation = 0L
    private var query = ""
    private var rows = emptyList<T>()

    fun begin(): Long {
        generation += 1
        return generation
    }

    fun clear(): List<T> {
        generation += 1
        rows = emptyList()
        return rows
    }

    fun search(text: String): List<T> {
        query = text.trim().lowercase()
        return filtered()
    }

    fun publish(request: Long, values: List<T>): List<T>? {
        if (!isCurrent(request)) return null
        rows = values.toList()
        return filtered()
    }

    fun isCurrent(request: Long): Boolean = request == generation

    /**
     * Each row's text is lowercased and checked for the query as a substring; an empty query
     * returns every row.
     */
    private fun filtered(): List<T> = if (query.isEmpty()) rows else rows.filter { searchable(it).lowercase().contains(query) }
}
