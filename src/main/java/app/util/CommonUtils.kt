/*
 * Groups stateless helpers in the companion: ZIP entry lookup, path and URI parsing with percent
 * decoding, SQLite row-id queries, precondition checks, bit and color arithmetic, elliptic-curve
 * table lookups, theme color resolution and a few view and input helpers. Most helpers stand
 * alone. The links between them are these: parseUri and fileUri build the ParsedUri values that
 * getPathSegments and getLastPathSegment read, lastInsertRowId runs getChanges first, and
 * percentDecode writes into a buffer that parseUri sizes. The companion's only mutable fields are
 * the appContext and instantAppCache pair behind isInstantApp2, and an instance adds nothing but
 * currentTime.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.appcompat.widget.WithHint
import androidx.core.view.allViews
import anssi.AnssiCurveTable
import asn1.ObjectId
import attrs.AttributeResolver
import checks.Checks
import colors.ColorMath
import com.zalvefen.android.common.prefutil.IntListPreferences
import completion.CompletedWithError
import compat.ResourceCompat
import cryptlib.CryptlibIdentifiers
import custom.CustomCurveTable
import db.DbConnection
import di.ServiceContainer
import enumlist.EnumEntryList
import fileio.Collection2
import fileio.FilePath
import formatting.Formats
import gm.GmCurveTable
import gost.GostCurveTable
import java.io.Serializable
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.security.SecureRandom
import java.util.Enumeration
import java.util.Vector
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import net.lingala.zip4j.exception.ZipException
import nist.NistCurveTable
import platform.Versions
import pooling.ListenerHolder
import random.RandomStrings
import reader.InputReader
import reporting.Reporter
import sec.SecCurveTable
import source.InputModel
import storage.StorageChecks
import tags.Tagged
import teletrust.TeleTrustCurveTable
import textcase.CaseConverter
import time.TimeProvider
import uri.ParsedUri
import x962.CurveParameters
import x962.CurveParametersHolder
import x962.X962CurveTable
import zipmodel.ArchiveModel
import zipmodel.EntryHeader

class CommonUtils() : TimeProvider, Tagged, Reporter {

    constructor(container: ServiceContainer) : this()

    companion object {
        // The password may be null and is handed to the reader as is.
        @JvmStatic
        fun createReader(password: String?, zipModel: InputModel, checkCrc: Boolean): InputReader {
            Checks.requireValue(zipModel.options.value)

            return InputReader(zipModel, password)
        }

        // Tries up to three spellings of the name and returns the first header found. The name is
        // tried as given, then with backslashes turned into slashes, then with slashes turned into
        // backslashes. So "dir\a.txt" also finds an entry stored as "dir/a.txt". A missing model
        // throws ZipException from the first attempt.
        @JvmStatic
        @Throws(ZipException::class)
        fun findFileHeader(zip4jFile: ArchiveModel?, fileName: String): EntryHeader? {
            var fileHeader = findExactFileHeader(zip4jFile, fileName)

            if (fileHeader == null) {
                fileHeader = findExactFileHeader(zip4jFile, fileName.replace("\\", "/"))

                if (fileHeader == null) {
                    fileHeader = findExactFileHeader(zip4jFile, fileName.replace("/", "\\"))
                }
            }

            return fileHeader
        }

        // Matches by plain equality, so the comparison is case sensitive, and the first equal
        // header wins. A missing model, name, central directory or header list is an error
        // (ZipException), while an empty header list is simply a miss (null). Headers with a null
        // or empty name are skipped.
        @JvmStatic
        @Throws(ZipException::class)
        fun findExactFileHeader(zip4jFile: ArchiveModel?, fileName: String?): EntryHeader? {
            if (zip4jFile == null) {
                throw ZipException("zip model is null, cannot determine file header with exact match for fileName: $fileName")
            }

            if (!Checks.isNotNullOrEmpty(fileName)) {
                throw ZipException("file name is null, cannot determine file header with exact match for fileName: $fileName")
            }

            if (zip4jFile.centralDirectory == null) {
                throw ZipException("central directory is null, cannot determine file header with exact match for fileName: $fileName")
            }

            if (zip4jFile.centralDirectory!!.fileHeaders == null) {
                throw ZipException("file Headers are null, cannot determine file header with exact match for fileName: $fileName")
            }

            if (zip4jFile.centralDirectory!!.fileHeaders.size == 0) {
                return null
            }

            for (fileHeader in zip4jFile.centralDirectory!!.fileHeaders) {
                val zipEntryFileName = fileHeader.fileName ?: continue

                if (!Checks.isNotNullOrEmpty(zipEntryFileName))
                    continue

                if (fileName == zipEntryFileName)
                    return fileHeader
            }

            return null
        }

        // Returns every non-empty segment joined with the builder's separator, keeping one leading
        // separator if the path began with it. For example, path "/a//b" with separator "/" gives
        // "/a/b". A null or segment-free path returns null before path is dereferenced.
        @JvmStatic
        fun getLastPathSegment(builder: ParsedUri): String? {
            val pathSegments = getPathSegments(builder)

            if (pathSegments.isEmpty())
                return null

            return pathSegments.joinToString(prefix = if (builder.path!!.startsWith(builder.separator))
                    builder.separator else "", separator = builder.separator)
        }

        // Splits only on '/', whatever the builder's separator is, and returns an empty list for a
        // null path.
        @JvmStatic
        fun getPathSegments(builder: ParsedUri): List<String> {
            val path = builder.path ?: return emptyList()
            return buildList {
                var previous = -1
                // The post-increment steps past the slash found on the previous pass; on the first
                // pass it moves previous from -1 to 0. The loop ends once previous has passed the
                // last character.
                while (previous++ < path.length) {
                    val next = path.indexOf('/', previous).let { if (it == -1) path.length else it }
                    val segment = path.substring(previous, next)
                    // Empty pieces from leading, trailing or doubled slashes are dropped, so
                    // "/a//b/" yields [a, b], and "" yields an empty list.
                    if (segment.isNotEmpty()) add(segment)
                    previous = next
                }
            }
        }

        // Int::class, whose jClass is the primitive int, yields java.lang.Integer. Classes that
        // are not primitive come back unchanged.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        inline val <T : Any> KClass<T>.javaObjectType: Class<T>
            get() {
                val thisJClass = (this as ClassBasedDeclarationContainer).jClass
                if (!thisJClass.isPrimitive) return thisJClass as Class<T>
                // Primitive classes map to their boxed counterparts
                return when (thisJClass.name) {
                    "double"  -> java.lang.Double::class.java
                    "int"     -> java.lang.Integer::class.java
                    "byte"    -> java.lang.Byte::class.java
                    "char"    -> java.lang.Character::class.java
                    "long"    -> java.lang.Long::class.java
                    "void"    -> java.lang.Void::class.java
                    "boolean" -> java.lang.Boolean::class.java
                    "float"   -> java.lang.Float::class.java
                    "short"   -> java.lang.Short::class.java
                    else      -> thisJClass
                } as Class<T>
            }

        // Returns the backing class without boxing, so Int::class gives the primitive int class,
        // unlike javaObjectType.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        inline val <T : Any> KClass<T>.java: Class<T>
            get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

        // When the latest write changed rows, returns SQLite's last_insert_rowid() from this
        // connection. Both queries read per-connection state, so the connection passed in must be
        // the one that ran the insert.
        @JvmStatic
        fun lastInsertRowId(connection: DbConnection): Long {
            // -1 when the last statement changed no rows
            return if (connection.getChanges() == 0) {
                -1L
            } else {
                // use closes the statement even if step or getLong throws.
                connection.prepare("SELECT last_insert_rowid()").use { statement ->
                    statement.step()
                    statement.getLong(0)
                }
            }
        }

        // Runs SQLite's changes(), which counts the rows touched by the most recent INSERT, UPDATE
        // or DELETE on this connection. The Long result is narrowed to Int.
        @JvmStatic
        fun DbConnection.getChanges(): Int {
            return prepare("SELECT changes()").use { stmt ->
                stmt.step()
                stmt.getLong(0).toInt()
            }
        }

        // These overloads differ only in argument order and type. Each builds its message through
        // Formats.lenientFormat only when the check fails, so a passing check formats nothing.
        @JvmStatic
        fun checkArgument(value: Long, errorMessageTemplate: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(Formats.lenientFormat(errorMessageTemplate, value))
            }
        }

        @JvmStatic
        fun checkArgument(value: Any?, errorMessageTemplate: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(Formats.lenientFormat(errorMessageTemplate, value))
            }
        }

        @JvmStatic
        fun checkArgument(errorMessageTemplate: String, value: Int, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(Formats.lenientFormat(errorMessageTemplate, value))
            }
        }

        // Fails with an IllegalArgumentException that carries no message.
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgument(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        // Example: clearBit(15, 1) clears bit 1 of 0b1111 and gives 0b1101, which is 13.
        @JvmStatic
        fun clearBit(b: Byte, n: Int): Byte = (b.toInt() and (1 shl n).inv()).toByte()

        // Failure goes through fail, so a null reference raises AssertionError, not
        // NullPointerException.
        @JvmStatic
        fun checkNotNullWithMessage(reference: Any?, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
            if (reference == null) {
                throw fail(errorMessageTemplate, *errorMessageArgs)
            }
        }

        // Formatting uses String.format with %-style specifiers. A specifier with no matching
        // argument throws a format exception instead of the AssertionError.
        @JvmStatic
        fun fail(template: String, vararg args: Any?): Nothing {
            throw AssertionError("INTERNAL ASSERTION FAILED: " + template.format(*args))
        }

        // Resolves a curve name by trying the tables in a fixed order and keeping the first hit.
        // Names are lower-cased for every table except the NIST names, which are upper-cased. GOST
        // goes through its own name and OID helpers. A name that a table knows but whose curve map
        // has no entry falls through to the next table. Null means no table matched.
        @JvmStatic
        fun findProvider(alg: String): CurveParameters? {
            return (X962CurveTable.objIds[CaseConverter.toLowerCase(alg)] as ObjectId?)
                    ?.let { (X962CurveTable.curves[it] as CurveParametersHolder?)?.parameters() }
                ?: (SecCurveTable.objIds[CaseConverter.toLowerCase(alg)] as ObjectId?)
                    ?.let { (SecCurveTable.curves[it] as CurveParametersHolder?)?.parameters() }
                ?: (NistCurveTable.objIds[CaseConverter.toUpperCase(alg)] as ObjectId?)
                    ?.let { (SecCurveTable.curves[it] as CurveParametersHolder?)?.parameters() }
                ?: (TeleTrustCurveTable.objIds[CaseConverter.toLowerCase(alg)] as ObjectId?)
                    ?.let { (TeleTrustCurveTable.curves[it] as CurveParametersHolder?)?.parameters() }
                ?: (AnssiCurveTable.objIds[CaseConverter.toLowerCase(alg)] as ObjectId?)
                    ?.let { (AnssiCurveTable.curves[it] as CurveParametersHolder?)?.parameters() }
                ?: GostCurveTable.getOid(alg)?.let { GostCurveTable.getByOid(it) }
                ?: (GmCurveTable.objIds[CaseConverter.toLowerCase(alg)] as ObjectId?)
                    ?.let { (GmCurveTable.curves[it] as CurveParametersHolder?)?.parameters() }
        }

        // Looks the OID up directly in each curve map, in the same order as findProvider minus the
        // NIST name step, and returns the first parameters found or null.
        @JvmStatic
        fun findProviderByKey(algorithm: ObjectId): CurveParameters? {
            return (X962CurveTable.curves[algorithm] as CurveParametersHolder?)?.parameters()
                ?: (SecCurveTable.curves[algorithm] as CurveParametersHolder?)?.parameters()
                ?: (TeleTrustCurveTable.curves[algorithm] as CurveParametersHolder?)?.parameters()
                ?: (AnssiCurveTable.curves[algorithm] as CurveParametersHolder?)?.parameters()
                ?: GostCurveTable.getByOid(algorithm)
                ?: (GmCurveTable.curves[algorithm] as CurveParametersHolder?)?.parameters()
        }

        // A non-zero resourceId means the attribute points at a color resource, which
        // ResourceCompat resolves for this context. Otherwise data holds the color value inline.
        // An attribute that cannot be resolved throws from resolveOrThrow, with key passed along.
        @JvmStatic
        fun resolveColor(id: Int, context: Context, key: String): Int {
            val typedValue: TypedValue = AttributeResolver.resolveOrThrow(id, context, key)
            if (typedValue.resourceId != 0)
                return ResourceCompat.getColor(context, typedValue.resourceId)
            return typedValue.data
        }

        // Follows the same rule as the throwing overload, but an attribute that cannot be resolved
        // yields default.
        @JvmStatic
        fun resolveColor(context: Context, id: Int, default: Int): Int {
            val typedValue: TypedValue? = AttributeResolver.resolve(context, id)
            if (typedValue != null) {
                if (typedValue.resourceId != 0) {
                    return ResourceCompat.getColor(context, typedValue.resourceId)
                } else
                    return typedValue.data
            } else
                return default
        }

        // Resolves through the view's own context and passes the view's canonical class name as
        // the key.
        @JvmStatic
        fun resolveViewColor(view: View, id: Int): Int {
            val typedValue: TypedValue = AttributeResolver.resolveOrThrow(id, view.context, view.javaClass.canonicalName)
            if (typedValue.resourceId != 0)
                return ResourceCompat.getColor(view.context, typedValue.resourceId)
            return typedValue.data
        }

        // Walks the same table order as findAlgorithm, with CustomCurveTable as an extra last
        // step, and returns the first name found for the OID, or null.
        @JvmStatic
        fun getAlgorithmName(t: ObjectId): String? {
            return X962CurveTable.names[t] as String?
                ?: SecCurveTable.names[t] as String?
                ?: NistCurveTable.names[t] as String?
                ?: TeleTrustCurveTable.names[t] as String?
                ?: AnssiCurveTable.names[t] as String?
                ?: GostCurveTable.getName(t)
                ?: GmCurveTable.names[t] as String?
                ?: CustomCurveTable.names[t] as String?
        }

        // Uses the same table order and casing as findProvider but stops at the OID. The final
        // fallback matches only the exact literal "curve25519", since alg is not case-converted
        // there.
        @JvmStatic
        fun findAlgorithm(alg: String): ObjectId? {
            return X962CurveTable.objIds[CaseConverter.toLowerCase(alg)] as ObjectId?
                ?: SecCurveTable.objIds[CaseConverter.toLowerCase(alg)] as ObjectId?
                ?: NistCurveTable.objIds[CaseConverter.toUpperCase(alg)] as ObjectId?
                ?: TeleTrustCurveTable.objIds[CaseConverter.toLowerCase(alg)] as ObjectId?
                ?: AnssiCurveTable.objIds[CaseConverter.toLowerCase(alg)] as ObjectId?
                ?: GostCurveTable.getOid(alg)
                ?: GmCurveTable.objIds[CaseConverter.toLowerCase(alg)] as ObjectId?
                ?: if (alg == "curve25519") CryptlibIdentifiers.curve25519 else null
        }

        // This overload fails with AssertionError through fail, while the two-argument checkState
        // throws IllegalStateException.
        @JvmStatic
        fun checkState(expression: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
            if (!expression) {
                fail(errorMessageTemplate, *errorMessageArgs)
            }
        }

        // The byte is sign-extended to Long, so for a negative byte every n from 8 upward also
        // reports set. Both isBitSet(0x80.toByte(), 7) and isBitSet(0x80.toByte(), 12) are true.
        @JvmStatic
        fun isBitSet(b: Byte, n: Int) = (1L shl n).and(b.toLong()) != 0L

        // The bit is set on the Int form and then truncated back, so an n from 8 to 31 leaves the
        // result unchanged. setBit(0, 3) is 8.
        @JvmStatic
        fun setBit(b: Byte, n: Int) = (b.toInt() or (1 shl n)).toByte()

        // A null pattern never matches and an empty pattern always does. A pattern longer than
        // fileName fails before any byte is compared.
        @JvmStatic
        fun startsWithBytes(fileName: ByteArray, pattern: ByteArray?): Boolean {
            if (pattern == null)
                return false

            if (fileName.size < pattern.size)
                return false

            for (i in pattern.indices) {
                if (fileName[i] != pattern[i])
                    return false
            }
            return true
        }

        // Cutoff on relative luminance Y scaled to 0..1; a color above it counts as light.
        private const val THRESHOLD = 0.5

        // Only the Y component decides. Transparent (the int 0) is never light; otherwise alpha is
        // ignored, so opaque black has Y = 0 and is dark. White gives Y = 100, and 1.0 > 0.5, so
        // it is light. Mid gray (128, 128, 128) linearizes to about 0.216 per channel, giving Y of
        // about 21.6, so it is not light.
        @JvmStatic
        fun isColorLight(color: Int): Boolean {
            if (color != Color.TRANSPARENT) {
                // Reuses the array held in ColorMath.tempArray, creating and storing a
                // three-element one on first use, so later calls skip the allocation.
                val tempArray = ColorMath.tempArray
                var xyz = tempArray.get() as DoubleArray?
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    tempArray.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                require(xyz.size == 3) { "outXyz must have a length of 3." }

                // sRGB to linear components, then to XYZ; Y is the relative luminance
                val r = red / 255.0
                val linearRed = if (r < 0.04045) r / 12.92 else Math.pow((r + 0.055) / 1.055, 2.4)
                val g = green / 255.0
                val linearGreen = if (g < 0.04045) g / 12.92 else Math.pow((g + 0.055) / 1.055, 2.4)
                val b = blue / 255.0
                val linearBlue = if (b < 0.04045) b / 12.92 else Math.pow((b + 0.055) / 1.055, 2.4)

                xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                if (xyz[1] / 100.0 > THRESHOLD) {
                    return true
                }
            }
            return false
        }

        // Every bit of source must be present in the event's source. A mask with several bits
        // matches only when all are set, so an event source of 0x1 checked against mask 0x3 is
        // false.
        @JvmStatic
        fun isFromSource(event: MotionEvent, source: Int): Boolean {
            return (event.source and source) == source
        }

        // Caches the answer per application context. A call with the identical application context
        // returns the cached value, and a different context recomputes and replaces both fields.
        // @Synchronized keeps one caller's check-and-update of the two fields from interleaving
        // with another caller of this method.
        @JvmStatic
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            val applicationContext = context.applicationContext
            if (appContext != null && instantAppCache != null && appContext === applicationContext) {
                return instantAppCache!!
            }
            // Cleared before recomputing, so if the lookup throws, the next call recomputes
            // instead of returning the previous context's answer.
            instantAppCache = null

            if (Versions.isAtLeastO()) {
                // PackageManager#isInstantApp() is only exposed from O+
                instantAppCache = applicationContext.packageManager.isInstantApp
            } else {
                // Below O, check whether the InstantAppsRuntime class can be loaded
                try {
                    context.classLoader.loadClass(
                            "com.google.android.instantapps.supervisor.InstantAppsRuntime"
                    )
                    instantAppCache = true
                } catch (e: ClassNotFoundException) {
                    instantAppCache = false
                }
            }
            // Stored only after a value exists, pairing the cache with this application context.
            appContext = applicationContext
            return instantAppCache!!
        }

        // Accepts either Java definition: isSpaceChar adds no-break spaces such as U+00A0, which
        // isWhitespace rejects.
        @JvmStatic
        fun isWhitespaceChar(char: Char): Boolean {
            return Character.isWhitespace(char) || Character.isSpaceChar(char)
        }

        // Application context that instantAppCache belongs to. isInstantApp2 reuses the cache only
        // when this is the same object as the caller's application context.
        @JvmField
        var appContext: Context? = null

        // Null means no answer has been computed for appContext yet.
        @JvmField
        var instantAppCache: Boolean? = null

        // Scales the overlay's own alpha by overlayAlpha before compositing the overlay over the
        // background. An opaque overlay with overlayAlpha 0.5 gets alpha Math.round(127.5) = 128.
        @JvmStatic
        fun layer(backgroundColor: Int, overlayAlpha: Float, overlayColor: Int): Int =
                ColorMath.composite(
                        ColorMath.withAlpha(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)),
                        backgroundColor
                )

        // factor is out of 255 and integer division truncates, so alpha 100 with factor 128 gives
        // 12800 / 255 = 50.
        @JvmStatic
        fun scaleAlpha(color: Int, factor: Int) =
                ColorMath.withAlpha(
                        color, Color.alpha(color).times(factor).div(255)
                )

        // A NaN a fails both comparisons and is returned unchanged. min is tested first, so if min
        // exceeds max, anything below min returns min.
        @JvmStatic
        fun clampFloat(a: Float, min: Float, max: Float): Float {
            return when {
                a < min -> min
                a > max -> max
                else    -> a
            }
        }

        // min is tested before max, so when min exceeds max, any a below min returns min and any
        // other a above max returns max.
        @JvmStatic
        fun clampInt(a: Int, min: Int, max: Int): Int {
            return when {
                a < min -> min
                a > max -> max
                else    -> a
            }
        }

        // An IntArray is widened into a new LongArray, and a LongArray comes back as the same
        // instance. Any other value, including null, yields null.
        @JvmStatic
        fun toLongArray(ints: Serializable?): LongArray? {
            if (ints is IntArray) {
                val longs = LongArray(ints.size)
                for (i in ints.indices) {
                    longs[i] = ints[i].toLong()
                }
                return longs
            } else if (ints is LongArray) {
                return ints
            } else {
                return null
            }
        }

        // Prefers the explicit charset, then UTF-8 when useUTF8 is set, then Cp437, the legacy ZIP
        // name encoding. If the runtime lacks Cp437, it falls back to the platform default.
        @JvmStatic
        fun decodeBytes(bytes: ByteArray, useUTF8: Boolean, defaultCharset: Charset?): String {
            // use the specified one first
            if (defaultCharset != null) {
                return String(bytes, defaultCharset)
            } else if (useUTF8) {
                return String(bytes, Charsets.UTF_8)
            } else {
                return try {
                    String(bytes, Charset.forName("Cp437"))
                } catch (e: UnsupportedCharsetException) {
                    String(bytes, Charset.defaultCharset())
                }
            }
        }

        // Drains the enumeration and appends the elements in iteration order, leaving the
        // enumeration exhausted.
        @JvmStatic
        fun addAllElements(vec: Vector<Any?>, elements: Enumeration<*>) {
            while (elements.hasMoreElements()) vec.addElement(elements.nextElement())
        }

        // Only a CompletedWithError becomes a failure, carrying its cause. Every other value, null
        // included, is wrapped as success.
        @JvmStatic
        fun unwrapResult(v: Any?): Result<Any?> = when {
            v is CompletedWithError -> Result.failure(v.cause)
            else -> Result.success(v)
        }

        // Out-of-range values, infinities included, saturate at the Int limits before Math.round
        // sees them. In range, halves round toward positive infinity, so 2.5 gives 3 and -2.5
        // gives -2.
        @JvmStatic
        fun roundToInt(value: Double): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            return when {
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else                  -> Math.round(value).toInt()
            }
        }

        // Only the first index slots are checked, and zero or a negative index checks nothing. An
        // index above list.size throws ArrayIndexOutOfBoundsException once the loop passes the
        // end.
        @JvmStatic
        fun checkNoNullElements(index: Int, list: Array<Any?>) {
            for (i in 0 until index) {
                if (list[i] == null) throw NullPointerException("at index $i")
            }
        }

        // A null lazyMessage becomes the text "null" through toString.
        @JvmStatic
        fun requireNonNull(value: Any?, lazyMessage: String?) {
            if (value == null) {
                throw NullPointerException(lazyMessage.toString())
            }
        }

        // Valid indexes run from 0 until size. Index 5 with size 3 gives "index (5) must be less
        // than size (3)". A negative size with a non-negative index throws
        // IllegalArgumentException instead. A negative index reports only itself, whatever the
        // size.
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index in 0 until size) {
                return
            }
            val message = if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                Formats.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                Formats.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        // Unlike an element index, a position may equal size, so index 3 with size 3 passes.
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badSizeMessage(index, size, "index"))
            }
        }

        // Accepts 0 <= start <= end <= size, and the message names the first bad bound. Start 2,
        // end 1 and size 5 give "end index (1) must not be less than start index (2)". Start 6
        // with size 5 blames the start index.
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                        if (start >= 0 && start <= size) {
                            if (end >= 0 && end <= size)
                                Formats.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                            else
                                badSizeMessage(end, size, "end index")
                        } else {
                            badSizeMessage(start, size, "start index")
                        }
                )
            }
        }

        // A negative index is reported before size is examined, so a negative size throws
        // IllegalArgumentException only when index is non-negative.
        @JvmStatic
        fun badSizeMessage(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return Formats.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return Formats.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        // Math.round on a Float returns an Int that saturates at the Int limits, so only NaN needs
        // rejecting.
        @JvmStatic
        fun roundFloat(value: Float): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            return Math.round(value)
        }

        // Visits the parent and every descendant. Each view with no ListenerHolder under the tag
        // key gets a new, empty one, and then onRelease is called on every listener the holder
        // has.
        @JvmStatic
        fun clearTags(parent: View) {
            for (view in parent.allViews) {
                var holder = view.getTag(2131362484) as ListenerHolder?
                if (holder == null) {
                    holder = ListenerHolder()
                    view.setTag(2131362484, holder)
                }
                val listeners = holder.listeners
                // Indices run downward, so a listener that removes its own entry during onRelease
                // does not shift the entries still to be visited.
                for (index in listeners.lastIndex downTo 0) {
                    listeners[index].onRelease()
                }
            }
        }

        // Searches the first segments.size entries of directory for index + 1; those entries must
        // be sorted ascending. An exact hit returns its slot, and otherwise the insertion point is
        // returned. With directory [3, 7, 10], index 6 looks for 7 and returns 1. Index 4 looks
        // for 5, ends with start = 1 and also returns 1. Index 20 returns 3.
        @JvmStatic
        fun binarySearchIndex(coords: Collection2, index: Int): Int {
            val offset = index + 1
            val directory = coords.directory
            var start = 0
            var end = coords.segments.size - 1
            while (start <= end) {
                val mid = (start + end) ushr 1
                val midVal = directory[mid]
                when {
                    midVal < offset -> start = mid + 1
                    midVal > offset -> end = mid - 1
                    else            -> return mid
                }
            }
            // No exact match: turn the negative insertion point back into an index
            val result = -start - 1
            return if (result < 0) result.inv() else result
        }

        // Works like checkArgument(Any?, ...) but throws IllegalStateException.
        @JvmStatic
        fun checkStateObject(value: Any?, errorMessageTemplate: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(Formats.lenientFormat(errorMessageTemplate, value))
            }
        }

        // A null message becomes the text "null".
        @JvmStatic
        fun checkState(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(errorMessage.toString())
            }
        }

        // Accepts 2 through 36, the radix range of Character.forDigit and Integer.parseInt.
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
            }
        }

        // Exact equality passes even when ignoreCase is false. The final comparison lower-cases
        // the upper-case forms, catching characters whose upper-case forms differ but fold to the
        // same lower case.
        @JvmStatic
        fun charsEqualIgnoreCase(c: Char, d: Char, ignoreCase: Boolean): Boolean {
            if (c == d) return true
            if (!ignoreCase) return false

            val upperCaseC = Character.toUpperCase(c)
            val upperCaseD = Character.toUpperCase(d)
            return (upperCaseC == upperCaseD) || Character.toLowerCase(upperCaseC) == Character.toLowerCase(upperCaseD)
        }

        @JvmStatic
        fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntryList<E> {
            return EnumEntryList(entries)
        }

        // Maps 0..5 to 1..6 by a linear scan; any other i, negatives included, yields 1. For
        // example, 2 gives 3 and 9 gives 1.
        @JvmStatic
        fun inverseIndex(i: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == i) return value
            }
            return 1
        }

        // Fills hintText only when there is a connection and no hint is set yet. The hint comes
        // from the nearest ancestor that implements WithHint. The walk stops at the first parent
        // that is not a View, so with no such ancestor nothing changes.
        @JvmStatic
        fun applyHint(info: EditorInfo, connection: InputConnection?, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    if (parent is WithHint) {
                        info.hintText = parent.hint
                        return
                    }
                    parent = parent.parent
                }
            }
        }

        // The root text is "file:" followed by the path with no slashes added. "/sdcard/a" gives
        // "file:/sdcard/a" and a null path gives "file:". The authority is null and the separator
        // is the platform one.
        @JvmStatic
        fun fileUri(absPath: String?): ParsedUri {
            val prefix = buildString {
                append(ContentResolver.SCHEME_FILE)
                append(':')
                if (absPath != null) {
                    append(absPath)
                }
            }

            return ParsedUri(prefix, FilePath.directorySeparator, ContentResolver.SCHEME_FILE, null, absPath)
        }

        // Splits a URI or file path into scheme, authority, path, query and fragment, then
        // percent-decodes the parts. A relative "a/b" gives path "a/b" with no scheme or
        // authority.
        @JvmStatic
        fun parseUri(value: String): ParsedUri {
            val separator = FilePath.directorySeparator
            // When a separator other than "/" is replaced, root no longer equals value, which
            // turns off the bare scheme:path case below. So "C:\x" becomes the plain path "C:/x".
            val root = if (separator != "/") value.replace(separator, "/") else value

            var schemeIdx = -1
            var authorityIdx = -1
            var fragmentIdx = -1
            var queryIdx = -1
            var pathIdx = -1
            var containsColon = true

            // first pass: find where each part starts
            var index = 0
            while (index < root.length) {
                when (root[index]) {
                    '#' -> if (fragmentIdx == -1) {
                        fragmentIdx = index + 1
                    }

                    '/' -> if (pathIdx == -1 && queryIdx == -1 && fragmentIdx == -1) {
                        pathIdx = if (authorityIdx == -1) 0 else index
                        containsColon = false
                    }

                    ':' -> if (containsColon && queryIdx == -1 && fragmentIdx == -1) {
                        if (index + 2 < value.length && value[index + 1] == '/' && value[index + 2] == '/') {
                            authorityIdx = index + 3
                            containsColon = false
                            schemeIdx = index
                            index += 2
                        } else if (root == value) {
                            pathIdx = index + 1
                            schemeIdx = index
                            index = pathIdx
                            authorityIdx = index
                        }
                    }

                    '?' -> if (queryIdx == -1 && fragmentIdx == -1) {
                        queryIdx = index + 1
                    }
                }

                index++
            }

            // Each marker index points one past its marker, so subtracting 1 lands on the marker
            // itself. Absent markers default to the end of the string.
            val fragmentEnd = minOf(if (fragmentIdx == -1) Int.MAX_VALUE else fragmentIdx - 1, root.length)
            val queryEnd = minOf(if (queryIdx == -1) Int.MAX_VALUE else queryIdx - 1, fragmentEnd)

            var scheme: String? = null
            var authority: String? = null
            // A scheme and authority exist only when one of the colon cases fired. The authority
            // ends at the path start or the query marker, whichever comes first.
            if (authorityIdx != -1) {
                scheme = root.substring(0, schemeIdx)
                authority = root.substring(authorityIdx, minOf(if (pathIdx != -1) pathIdx else Int.MAX_VALUE, queryEnd))
            }
            var path: String? = if (pathIdx != -1) root.substring(pathIdx, queryEnd) else null
            val query: String? = if (queryIdx != -1) root.substring(queryIdx, fragmentEnd) else null
            val fragment: String? = if (fragmentIdx != -1) root.substring(fragmentIdx, root.length) else null

            // one buffer, large enough for the longest part, shared by all decodes
            val parameters = ByteArray(
                    maxOf(0,
                            maxOf(
                                    scheme?.length ?: 0,
                                    authority?.length ?: 0,
                                    path?.length ?: 0,
                                    query?.length ?: 0,
                                    fragment?.length ?: 0
                            ) - 2
                    )
            )

            if (scheme != null)
                scheme = percentDecode(scheme, parameters)
            if (authority != null)
                authority = percentDecode(authority, parameters)
            if (path != null)
                path = percentDecode(path, parameters)
            if (query != null)
                percentDecode(query, parameters)
            if (fragment != null)
                percentDecode(fragment, parameters)

            // The result pairs the separator-normalised root with the decoded scheme, authority
            // and path.
            return ParsedUri(root, separator, scheme, authority, path)
        }

        // Turns %XX escapes into raw bytes and reads the buffer as UTF-8, so "%C3%A9" becomes é. A
        // '%' counts as an escape only when two characters follow it and they parse as hex;
        // otherwise it is copied, so a trailing "%2" stays literal. The buffer needs length minus
        // 2 bytes: the scan writes at most one byte per step before limit2, and the tail runs only
        // after an escape has saved two bytes.
        @JvmStatic
        fun percentDecode(percent: String, parameters: ByteArray): String {
            val limit = percent.length
            val limit2 = maxOf(0, limit - 2)

            var pos = 0
            var count = 0
            while (pos < limit2) {
                if (percent[pos] == '%') {
                    try {
                        val hex = percent.substring(pos + 1, pos + 3)
                        checkRadix(16)
                        parameters[count] = Integer.parseInt(hex, 16).toByte()
                        count++
                        pos += 3
                        continue
                    } catch (e: NumberFormatException) {}
                }
                // A character that is not an escape is stored as its low byte. If no escape turns
                // up, the buffer is discarded below.
                parameters[count++] = percent[pos++].code.toByte()
            }
            // nothing was decoded, so the input is returned unchanged
            if (pos == count)
                return percent

            // Copies the last one or two characters, which the escape scan never reaches. For
            // example, "/a%20b" (6 chars) ends with 4 bytes and decodes to "/a b".
            while (pos < limit)
                parameters[count++] = percent[pos++].code.toByte()

            return parameters.decodeToString(0, count)
        }
    }

    /**
     * Wall-clock milliseconds since the epoch, so the value can jump when the device clock is
     * changed.
     */
    override fun currentTime(): Long {
        return System.currentTimeMillis()
    }
}
