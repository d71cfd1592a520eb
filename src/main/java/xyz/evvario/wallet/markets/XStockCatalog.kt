/*
 * Fixed catalog of eight tokenized stocks on one chain, plus logo links keyed by mint. Quote
 * building resolves market rows through find, which requires CHAIN_ID and an exact mint. XStock
 * reads officialLogos for its logo, so a stock whose mint has no entry there gets an empty logo.
 */
package xyz.evvario.wallet.markets

/**
 * Immutable xStocks / Solana Tokenized Stocks catalog.
 */
object XStockCatalog {
    /**
     * Compared as exact text against each market row's chain id in find.
     */
    const val CHAIN_ID = "900"
    const val SOL_MINT = "So11111111111111111111111111111111111111112"
    const val SOURCE_URL = "https://xstocks.com/products"

    /**
     * This order is the order getStocks returns; mints should stay unique, since find returns only
     * the first match.
     */
    internal val stocks = listOf(
        XStock("AAPLx", "Apple", "苹果", "XsbEhLAtcf6HdfpFZ5xEMdqW8nfAvcsP5bdudRLJzJp"),
        XStock("TSLAx", "Tesla", "特斯拉", "XsDoVfqeBukxuZHWhdvWHBhgEHjGNst4MLodqsJHzoB"),
        XStock("NVDAx", "NVIDIA", "英伟达", "Xsc9qvGR1efVDFGLrVsmkzv3qi45LTBjeUKSPmx9qEh"),
        XStock("SPYx", "S&P 500 ETF", "标普500指数基金", "XsoCS1TfEyfFhfvj8EtZ528L3CaKBDBRqRapnBbDF2W"),
        XStock("QQQx", "Nasdaq 100 ETF", "纳斯达克100指数基金", "Xs8S1uUs1zvS2p7iwtsG3b6fkhpvmwz4GYU3gWAmWHZ"),
        XStock("MSFTx", "Microsoft", "微软", "XspzcW1PRtgf6Wj92HCiZdjzKCyFekVD8P5Ueh3dRMX"),
        XStock("AMZNx", "Amazon", "亚马逊", "Xs3eBt7uRfJX8QUs4suhyU8p2M6DoUDrJyWBa8LLZsg"),
        XStock("GOOGLx", "Alphabet", "谷歌", "XsCPL9dNWBMvFtTmwcCA5v3xWPSMEBCszbQdiLLq6aN"),
    )

    /** Official xStocks logo images keyed by mint. */
    internal val officialLogos = mapOf(
        "XsCPL9dNWBMvFtTmwcCA5v3xWPSMEBCszbQdiLLq6aN" to "https://cdn.prod.website-files.com/655f3efc4be468487052e35a/6ab558966499374b02ce123e_GOOGLx.png",
        "Xs3eBt7uRfJX8QUs4suhyU8p2M6DoUDrJyWBa8LLZsg" to "https://cdn.prod.website-files.com/655f3efc4be468487052e35a/6ab558976c6d48ef43e5873d_AMZNx.png",
        "XsbEhLAtcf6HdfpFZ5xEMdqW8nfAvcsP5bdudRLJzJp" to "https://cdn.prod.website-files.com/655f3efc4be468487052e35a/6ab5589b93cedf3d16c0ef20_AAPLx.png",
        "XspzcW1PRtgf6Wj92HCiZdjzKCyFekVD8P5Ueh3dRMX" to "https://cdn.prod.website-files.com/655f3efc4be468487052e35a/6ab558d108ccb83892f04dd4_MSFTx.png",
        "Xs8S1uUs1zvS2p7iwtsG3b6fkhpvmwz4GYU3gWAmWHZ" to "https://cdn.prod.website-files.com/655f3efc4be468487052e35a/6a98659599bcd3762d9a1494_QQQx.png",
        "Xsc9qvGR1efVDFGLrVsmkzv3qi45LTBjeUKSPmx9qEh" to "https://cdn.prod.website-files.com/655f3efc4be468487052e35a/6aa0128df63915dbafacef5d_NVDAx.png",
        "XsoCS1TfEyfFhfvj8EtZ528L3CaKBDBRqRapnBbDF2W" to "https://cdn.prod.website-files.com/655f3efc4be468487052e35a/6a9865b36967fd31d0415ecf_SPYx.png",
        "XsDoVfqeBukxuZHWhdvWHBhgEHjGNst4MLodqsJHzoB" to "https://cdn.prod.website-files.com/655f3efc4be468487052e35a/6ab558f9a5d8bb1d73db841b_TSLAx.png",
    )

    /**
     * Returns this same read-only list, not a copy.
     */
    fun getStocks(): List<XStock> = stocks

    /**
     * A null or different chainId yields null before any mint is compared; a null mint never
     * matches, since every catalog mint is non-null.
     */
    fun find(chainId: String?, mint: String?): XStock? = if (chainId == CHAIN_ID) {
        stocks.firstOrNull { it.mint == mint }
    } else {
        null
    }
}
