// Stand-in for ByteDance BPEA (com.bytedance.bpea, not served; the privacy-sensitive-API audit
// token that camera calls carry): the camera code only passes it along.
package com.bytedance.bpea.basics;

public class BpeaTask {
}
