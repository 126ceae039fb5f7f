package com.belvitro.homework.testlist.testresult;

/**
 * Answer of /api/paper/pdfName: the file name a paper's PDF is stored under.
 */
public class PdfName {
    private String filename;

    public String getFilename() {
        return filename;
    }
}
