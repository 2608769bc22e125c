package model;

import com.kwai.emotionsdk.bean.EmotionPackage;

import java.util.ArrayList;
import java.util.List;

/** The emotion packages of one type (type 1 is the emoji group) as the emotion service lists them. */
public class EmotionPackageGroup {
    public int type;
    public List<EmotionPackage> packages = new ArrayList<>();

    public EmotionPackageGroup() {
    }

    public EmotionPackageGroup(int type, List<EmotionPackage> packages) {
        this.type = type;
        this.packages = packages == null ? new ArrayList<>() : packages;
    }

    public int getType() {
        return type;
    }

    public List<EmotionPackage> getPackages() {
        return packages;
    }
}
