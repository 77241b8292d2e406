import re,os,sys,collections
parts={}
cur=None
for l in open('/work/shared/parts.md'):
    m=re.match(r'## (\w+):',l)
    if m: cur=m.group(1); continue
    if cur and l.strip() and not l.startswith('#'):
        for p in l.strip().split(', '): parts[p.strip()]=cur
        cur=None
def part_of(rel):
    best=None
    for p,n in parts.items():
        if rel.startswith(p+'/') and (best is None or len(p)>len(best[0])): best=(p,n)
    return best[1] if best else None
if __name__=='__main__':
    # with paths (relative to src/main/java): the part of each; without: the file count of each part
    if len(sys.argv)>1:
        for a in sys.argv[1:]: print(part_of(a) or 'NONE', a)
        sys.exit(0)
    root='src/main/java'
    out=collections.defaultdict(list)
    for d,_,fs in os.walk(root):
        for f in fs:
            rel=os.path.relpath(os.path.join(d,f),root)
            out[part_of(rel) or 'NONE'].append(rel)
    for k,v in sorted(out.items()): print(k,len(v))
