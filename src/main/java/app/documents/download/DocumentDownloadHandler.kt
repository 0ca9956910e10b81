package app.documents.download

/**
 * The data source of the documents screen: it loads the document lists and the PDFs and publishes
 * the results for the screen's view model.
 */
interface DocumentDownloadHandler
