package util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

private const val MAX_SIDE = 1280
private const val JPEG_QUALITY = 90

object ImageUtils {

    /**
     * Turns the photo upright as its EXIF orientation says and scales it down to at most MAX_SIDE
     * pixels on its longer side. A photo that could not be decoded fails the upload.
     */
    @Throws(IOException::class)
    fun prepareBitmap(bitmap: Bitmap?, file: File): Bitmap {
        // An undecodable photo arrives as null and fails with the file's name.
        bitmap ?: throw IOException("Couldn't decode ${file.name}")
        val matrix = Matrix()
        when (ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        // The scale never exceeds 1. For example, 4000×3000 gives 0.32, which makes 1280×960.
        val scale = minOf(1f, MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
        matrix.postScale(scale, scale)
        // With no rotation and no scaling, the same bitmap is returned, not a copy. Flip
        // orientations are left as they are.
        return if (matrix.isIdentity) bitmap else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * JPEG at quality 90. Transparency is lost.
     */
    fun toByteArray(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }.toByteArray()
}
