/*
 * Carries a fetched image source with its optional MIME type and data source.
 */
package app.source

import app.image.DataSource
import app.image.ImageSource

data class SourceFetchResult(
  val source: ImageSource,
  val mimeType: String?,
  val dataSource: DataSource,
) : SourceResult
