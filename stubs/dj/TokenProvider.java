// Stand-in for the upload SDK's token source: the app hands the uploader its token and the resume state of an earlier upload.
package dj;

public interface TokenProvider {
    TokenInfo fetchRickonToken() throws Exception;

    TokenInfo fetchResumeInfo(String resumeId) throws Exception;
}
