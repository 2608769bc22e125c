// Stand-in for the pinyin library's output format: tone, case and ü options (lowercase, tone digits, "u:" by default).
package pinyinformat;

public class PinyinFormat {
    private ToneType toneType = ToneType.WITH_TONE_NUMBER;
    private CaseType caseType = CaseType.LOWERCASE;
    private VCharType vCharType = VCharType.WITH_U_AND_COLON;

    public ToneType getToneType() {
        return toneType;
    }

    public void setToneType(ToneType toneType) {
        this.toneType = toneType;
    }

    public CaseType getCaseType() {
        return caseType;
    }

    public void setCaseType(CaseType caseType) {
        this.caseType = caseType;
    }

    public VCharType getVCharType() {
        return vCharType;
    }

    public void setVCharType(VCharType vCharType) {
        this.vCharType = vCharType;
    }
}
