/*
 * Static helpers that construct java.nio.file exceptions and an empty CompletableFuture, and read
 * per-class values from a ClassValue; @JvmStatic lets Java call them directly on the object.
 */
package okio

import java.nio.file.FileSystemException
import java.nio.file.FileSystemLoopException
import java.nio.file.NoSuchFileException
import java.util.concurrent.CompletableFuture

object NioSystemFileSystemExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun newFileSystemException(
        str: String
    ): FileSystemException = FileSystemException(
        str
    )

    @JvmStatic
    fun newFileSystemLoopException(
        str: String
    ): FileSystemLoopException = FileSystemLoopException(
        str
    )

    /**
     * Arguments pass straight through in file, other, reason order.
     */
    @JvmStatic
    fun newNoSuchFileException(
        file: String,
        other: String,
        reason: String
    ): NoSuchFileException = NoSuchFileException(
        file,
        other,
        reason
    )

    /**
     * ClassValue computes the value for cls on first request and returns that cached value
     * afterwards.
     */
    @JvmStatic
    fun lookupCachedConstructor(companion: ClassValue<*>, cls: Class<*>): Any? =
        companion.get(cls)

    /**
     * The future starts incomplete until a caller completes it.
     */
    @JvmStatic
    fun newCompletableFuture(): CompletableFuture<Any?> = CompletableFuture()

    @JvmStatic
    fun doNothingOne() {}

    @JvmStatic
    fun doNothingTwo() {}

    @JvmStatic
    fun doNothingThree() {}
}
