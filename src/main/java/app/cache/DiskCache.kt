/*
 * Wraps a DiskLruCache behind the Cache interface, giving every entry two values: index 0 holds
 * metadata and index 1 holds data. Each caller key passes through hashKey before it reaches the
 * LRU cache, so get, edit and remove on the same string always reach the same entry. EditorImpl
 * and SnapshotImpl map their metadata and data properties to those indices, and each can produce
 * the other.
 */
package app.cache

import ef.E_2
import app.io.S_2
import app.io.h_2
import app.io.l_2

internal class DiskCache(
    val maxSize: Long,
    val fileSystem: S_2,
    override val directory: l_2,
    linkItem: E_2
) :
    Cache {
    /**
     * SPEC_VALUE_COUNT sets two value slots per entry, so METADATA_INDEX and DATA_INDEX must stay
     * below it.
     */
    private val lruCache = DiskLruCache(
        directory,
        fileSystem,
        linkItem,
        maxSize,
        1,
        SPEC_VALUE_COUNT
    )

    /**
     * A null editor from the LRU cache passes through as null; otherwise it is wrapped so callers
     * use index-free metadata and data sinks.
     */
    override fun edit(key: String): Cache.Editor? {
        return lruCache.edit(key.hashKey())?.let { editor -> EditorImpl(editor) }
    }

    override fun get(key: String): Cache.Snapshot? {
        return lruCache.get(key.hashKey())?.let { snapshot -> SnapshotImpl(snapshot) }
    }

    override fun remove(key: String): Boolean = lruCache.remove(key.hashKey())

    /**
     * Every public method routes its key through this, and nothing else changes the key.
     */
    private fun String.hashKey(): String = h_2.d.d(this).I().q()

    companion object {
        private const val METADATA_INDEX = 0
        private const val DATA_INDEX = 1
        private const val SPEC_VALUE_COUNT = 2
    }

    private class EditorImpl(private val editor: DiskLruCache.Editor) : Cache.Editor {
        /**
         * This getter runs on every access, so each read asks the editor for a new sink on slot 0.
         */
        override val metadata: S_2
            get() = editor.newSink(METADATA_INDEX)

        override val data: S_2
            get() = editor.newSink(DATA_INDEX)

        override fun commit() {
            editor.commit()
        }

        /**
         * Wraps the editor's snapshot, or returns null when the editor yields none.
         */
        override fun getSnapshot(): Cache.Snapshot? {
            return editor
                .snapshot()
                ?.let { SnapshotImpl(it) }
        }
    }

    private class SnapshotImpl(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
        override val metadata: S_2
            get() = snapshot.getSource(METADATA_INDEX)

        override val data: S_2
            get() = snapshot.getSource(DATA_INDEX)

        /**
         * Converts back to an editor for the same entry, or returns null when the snapshot cannot
         * be edited.
         */
        override fun edit(): Cache.Editor? {
            return snapshot
                .edit()
                ?.let { editor -> EditorImpl(editor) }
        }

        override fun close() {
            snapshot.close()
        }
    }
}
